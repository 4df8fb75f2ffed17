/*
 * The editor's tools; ordinal order is the position order of the tools list.
 */
package unnamed;

/**
 * The editor's tools, in the order that its tools list shows them.
 */
public enum ToolType {
    savepic, TEXT, EMOJI, STICKER
}

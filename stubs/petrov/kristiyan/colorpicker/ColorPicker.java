// Stand-in for Petrov Kristiyan's colour-picker library, which no registry here serves: a dialog
// with a grid of buttons in the given colours. Only the members that the editor calls.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ColorPicker {
    private final Activity activity;
    /**
     * With no setColors call, the grid here is empty, unlike the library, which then shows its
     * default palette.
     */
    private final ArrayList<Integer> colors = new ArrayList<>();
    private final ArrayList<String> buttonTexts = new ArrayList<>();
    private final ArrayList<OnButtonListener> buttonListeners = new ArrayList<>();
    private OnChooseColorListener listener;
    private int columns = 5;
    private boolean roundButtons;
    private int position = -1;
    private int color;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public void setDefaultColor(int color) {
        this.color = color;
    }

    public void setColors(ArrayList<String> colorCodes) {
        colors.clear();
        for (String code : colorCodes) {
            colors.add(Color.parseColor(code));
        }
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRoundColorButton(boolean roundButtons) {
        this.roundButtons = roundButtons;
    }

    public void setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
    }

    /** Adds a button under the grid that calls back with the current choice. */
    public void addListenerButton(String text, OnButtonListener buttonListener) {
        buttonTexts.add(text);
        buttonListeners.add(buttonListener);
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.size(); i++) {
            final int p = i;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundButtons ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(colors.get(i));
            View swatch = new View(activity);
            swatch.setBackground(shape);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap here reports the choice and closes the dialog. The library's dialog
                    // has OK and Cancel buttons unless they are disabled, and it reports
                    // onChooseColor on OK rather than on the tap.
                    position = p;
                    color = colors.get(p);
                    if (listener != null) {
                        listener.onChooseColor(p, color);
                    }
                    dialog.dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
        }
        root.addView(grid);
        for (int i = 0; i < buttonTexts.size(); i++) {
            final OnButtonListener buttonListener = buttonListeners.get(i);
            Button button = new Button(activity);
            button.setText(buttonTexts.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonListener.onClick(view, position, color);
                }
            });
            root.addView(button);
        }
        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface OnButtonListener {
        void onClick(View view, int position, int color);
    }
}

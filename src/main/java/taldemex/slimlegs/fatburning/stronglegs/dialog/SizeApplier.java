/*
 * Runnable posted by LanguageDialog that copies the dialog's computed width and height into a
 * layout's params and requests a new layout; it does nothing when the layout or its params are
 * null.
 */
package taldemex.slimlegs.fatburning.stronglegs.dialog;

import android.widget.RelativeLayout;

class SizeApplier implements Runnable {

    final LanguageDialog owner;
    final RelativeLayout layout;


    SizeApplier(LanguageDialog owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout != null && layout.getLayoutParams() != null) {
            layout.getLayoutParams().width = owner.dialogWidth;
            layout.getLayoutParams().height = owner.dialogHeight;
            layout.requestLayout();
        }
    }
}

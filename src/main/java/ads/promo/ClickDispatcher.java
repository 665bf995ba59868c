/*
 * Routes view clicks by kind to one of several targets. Kind 0 opens the redirect link of an
 * AutoPublishAds unless its banner has loaded. Kind 1 calls H on its target. Kind 2 clears a text
 * field, kind 3 delegates to a text-field icon, and any other kind toggles password masking. The
 * target must be the type its kind expects, or the cast throws.
 */
package ads.promo;

import logging.ErrorLogger;

import ads.autopublish.AutoPublishAds;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.k_2;

import textfield.ClearTextIcon;
import textfield.PasswordToggleIcon;
import textfield.TextFieldIcon;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AutoPublishAds ads = (AutoPublishAds) this.target;
                try {
                    // The redirect opens only while no banner is loaded; FullScreenAdCallback sets
                    // and clears bannerLoaded.
                    if (!ads.bannerLoaded) {
                        ads.openRedirectUrl();
                    }
                } catch (Exception ex) {
                    Log.getStackTraceString(ex);
                    ErrorLogger.noteError();
                }
                break;
            }
            case 1:
                ((k_2) this.target).H();
                throw null;
            case 2: { // clears the text field
                ClearTextIcon icon = (ClearTextIcon) this.target;
                EditText editText = icon.editText;
                // Without an attached EditText the click does nothing; the icon is refreshed only
                // after the text is cleared.
                if (editText != null) {
                    Editable txt = editText.getText();
                    if (txt != null) {
                        txt.clear();
                    }
                    icon.refreshClearIcon();
                }
                break;
            }
            case 3:
                ((TextFieldIcon) this.target).handleClick();
                break;
            default: { // toggles password visibility
                PasswordToggleIcon icon = (PasswordToggleIcon) this.target;
                TextView textView = icon.textView;
                if (textView != null) {
                    // The cursor is saved before the transformation method changes, because
                    // changing it can move the selection. It is restored only when non-negative,
                    // since getSelectionEnd returns -1 when there is no selection.
                    int cursor = textView.getSelectionEnd();
                    TextView tv = icon.textView;
                    boolean isPassword = tv != null
                            && tv.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // A null transformation shows plain text; otherwise the shared masking
                    // instance hides it again.
                    if (isPassword) {
                        icon.textView.setTransformationMethod(null);
                    } else {
                        icon.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) {
                        icon.textView.setSelection(cursor);
                    }
                    icon.refreshToggleIcon();
                }
                break;
            }
        }
    }
}

// Stands in for the outside voice-ad SDK (com.xlx.speech): the text-input screen part that holds the
// input method, the field the keyboard opens for, and the command bar laid out beside it.
package com.xlx.speech.input;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputHolder {
    public InputMethodManager container;
    public View fontMenu;
    public View commandController;
}

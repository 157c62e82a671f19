/*
 * Rotates the given view 180 degrees when LanguageHelper reports Hebrew as the default, and leaves
 * it untouched otherwise.
 */
package com.talmero.emerald.utils

import android.view.View

class BecomeViewByLanguage {
    companion object {
        fun becomeViewByLanguage(view: View) {
            if (LanguageHelper.defaultIsHebrew()) {
                view.rotation = 180F
            }
        }
    }
}

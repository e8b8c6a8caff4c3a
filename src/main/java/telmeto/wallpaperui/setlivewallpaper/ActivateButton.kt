/*
 * Plain Button subclass with no added behavior; its (Context, AttributeSet) constructor lets
 * layout XML inflate it.
 */
package telmeto.wallpaperui.setlivewallpaper

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ActivateButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : Button(context, attrs)

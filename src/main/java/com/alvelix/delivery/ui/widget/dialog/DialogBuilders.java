/*
 * Builds dialogs for this package: createBuilder returns an AlertDialog.Builder whose constructor
 * depends on the platform level. createCenteredDialog makes a title-less Dialog with a given
 * layout, centered and sized to the screen width less a fixed margin. Both methods are static and
 * share no state.
 */
package com.alvelix.delivery.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.utils.DisplayUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class DialogBuilders
{
	private static final AtomicInteger idGenerator = new AtomicInteger(1);

	/**
	 * Create a builder with theme
	 */
	public static AlertDialog.Builder createBuilder(Activity activity)
	{
		// The Builder constructor that takes a theme argument exists only from API 11, so older
		// platforms fall back to the default constructor.
		if (Build.VERSION.SDK_INT >= 11)
		{
			return new AlertDialog.Builder(activity, 3);
		}
		else
		{
			return new AlertDialog.Builder(activity);
		}
	}

	/**
	 *  Create a centered dialog with theme
	 */
	public static Dialog createCenteredDialog(Context context, int layoutId)
	{
		Dialog dialog = new Dialog(context, R.style.saturn_personal_dialog_style);
		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(layoutId);
		WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
		attr.gravity = Gravity.CENTER;
		// Screen width minus 40dp on each side; if dip2px(40) returns 120, a 1080px-wide screen
		// gives an 840px-wide dialog.
		attr.width = Resources.getSystem().getDisplayMetrics().widthPixels - 2 * DisplayUtil.INSTANCE.dip2px(40);
		attr.height =  WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(attr);
		return dialog;
	}
}

/*
 * Shows a draggable floating button in a WindowManager overlay window (TYPE_PHONE, not focusable)
 * positioned from the screen's top-left corner. The constructor builds and measures the button and
 * sets a start position; show adds the window and hide removes it. Dragging more than 5 pixels
 * from the touch-down point moves the window with the finger, and on release reSetLocation snaps
 * it to the nearest screen edge. A tap without a drag removes the button and opens a
 * ToolBarPopWindow, whose dismissal shows the button again. wmParams holds the window's position
 * and is rewritten by each move.
 */
package com.rallara.gameplatform.popwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rallara.gameplatform.listener.FLOnAccountManagerListener;
import com.fl.gamehelper.base.info.GameInfo;
import com.fl.gamehelper.ui.util.GLogUtils;

public final class FloatToolbar {

	private WindowManager mWindowManager = null;
	private WindowManager.LayoutParams wmParams = null;
	public ImageView mButtonView = null;
	private Context context;
	private FLOnAccountManagerListener accountManagerListener;
	private float scale;
	/**
	 * Raw screen coordinates of the last touch-down; drag distance is always measured from here,
	 * not from the previous move.
	 */
	private float iniTouchX;
	private float iniTouchY;
	private final int minMoveLeng = 5; // 最小的移动距离,如果小于这个距离,显示为点击
	/**
	 * Reset on each touch-down and set by any move past minMoveLeng; the click listener reads it
	 * to tell a tap from a drag.
	 */
	private boolean isMoving = false; // 正在移动
	private GameInfo gameInfo;

	public FloatToolbar(Context context,
			FLOnAccountManagerListener accountManagerListener, GameInfo aGameInfo,int fLToolBarPlace) {
		this.accountManagerListener = accountManagerListener;
		this.context = context;
		this.gameInfo = aGameInfo;
		scale = UiPublicFunctions.getScale(context);
		ini(fLToolBarPlace);
	}

	public void show() {
		// The Runnable is run directly on the calling thread, so this does the same as calling
		// mShow.
		new Runnable() {
			@Override
			public void run() {
				mShow();
			}
		}.run();
	}

	/**
	 * 创建悬浮按钮并设置悬浮窗口参数
	 */
	private void ini(int fLToolBarPlace) {
		createButtonView();
		// TYPE_PHONE overlay windows need the system alert window permission on Android; if
		// addView fails, mShow only logs it.
		mWindowManager = (WindowManager) (context.getApplicationContext())
				.getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 悬浮窗口不获取焦点
		// For example, with scale 2 the window is 200x206 pixels.
		wmParams.width = (int) (100 * scale);
		wmParams.height =(int) (103 * scale);
		wmParams.packageName = context.getPackageName();
		wmParams.horizontalWeight = 0;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 以左上角为坐标原点
		// The window gives the button this size; measuring it now lets setIniLocation use it.
		mButtonView.measure(View.MeasureSpec.makeMeasureSpec(wmParams.width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(wmParams.height, View.MeasureSpec.EXACTLY));
		setIniLocation(fLToolBarPlace);
	}

	/**
	 * 显示ToolBar
	 */
	public void mShow() {
		// Adding a view that is already in the window manager throws; the catch only logs, so a
		// second show leaves one button.
		if (mButtonView != null) {
			try {
				mWindowManager.addView(mButtonView, wmParams);
			} catch (Exception e) {
				GLogUtils.d("lyx", "ToolBarshow error" + e.toString());
			}
		}

	}

	
	/**
	 * Place 0 to 5 means top-left, top-right, left middle, right middle, bottom-left,
	 * bottom-right; any other value stays at (0,0). With getScreenWidth 1080, getScreenHeight 1920
	 * and a 100x103 button, place 3 gives x = 980 and y = (1920-103)/2 = 908.
	 */
	private void setIniLocation(int fLToolBarPlace) {
		int x = 0;
		int y = 0;
		switch (fLToolBarPlace) {
		case 0:
			x = 0;
			y = 0;
			break;

		case 1:
			x = UiPublicFunctions.getScreenWidth(context)
					- mButtonView.getMeasuredWidth();
			y = 0;
			break;
		case 2:
			x = 0;
			y = (UiPublicFunctions.getScreenHeight(context) - mButtonView
					.getMeasuredHeight()) / 2;
			break;
		case 3:
			x = UiPublicFunctions.getScreenWidth(context)
					- mButtonView.getMeasuredWidth();
			y = (UiPublicFunctions.getScreenHeight(context) - mButtonView
					.getMeasuredHeight()) / 2;
			break;
		case 4:
			x = 0;
			y = UiPublicFunctions.getScreenHeight(context)
					- mButtonView.getMeasuredHeight();
			break;
		case 5:
			x = UiPublicFunctions.getScreenWidth(context)
					- mButtonView.getMeasuredWidth();
			y = UiPublicFunctions.getScreenHeight(context)
					- mButtonView.getMeasuredHeight();
			break;
		default:
			break;
		}
		wmParams.x = x;
		wmParams.y = y;
	}

	/***
	 * 创建悬浮窗体,里面为图片,根据触屏位置实时更新图片位置 创建悬浮按钮
	 */
	private void createButtonView() {
		mButtonView = new ImageView(context.getApplicationContext());		
		mButtonView.setBackgroundDrawable(UiPublicFunctions.getMyDrable(context, UiStringValues.TOOLBARPICPATH+"toolbaricon.png"));
		mButtonView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					iniTouchX = event.getRawX();
					iniTouchY = event.getRawY();
					isMoving = false;
					v.setBackgroundDrawable(UiPublicFunctions.getMyDrable(context, UiStringValues.TOOLBARPICPATH+"toolbaricon_click.png"));					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(UiPublicFunctions.getMyDrable(context, UiStringValues.TOOLBARPICPATH+"toolbaricon.png"));
					reSetLocation();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// A move counts only beyond 5 pixels on either axis from touch-down. Once
					// past, the window is centred under the finger: raw x 500 with a
					// 100-pixel-wide button gives wmParams.x 450.
					if (Math.abs(iniTouchX - (int) event.getRawX()) > minMoveLeng
							|| Math.abs(iniTouchY - (int) event.getRawY()) > minMoveLeng) {
						isMoving = true;
						wmParams.x = (int) event.getRawX()
								- mButtonView.getMeasuredWidth() / 2;
						wmParams.y = (int) event.getRawY()
								- mButtonView.getMeasuredHeight() / 2;
						mWindowManager.updateViewLayout(mButtonView, wmParams);
					}
				}
				// Returning false lets the view's own touch handling still raise onClick on
				// release, even after a drag, which is why onClick checks isMoving.
				return false;
			}
		});

		mButtonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMoving == false) {
					showPopWindow();
				}
			}
		});
		
	}

	/***
	 * 显示PopWindow
	 */
	private void showPopWindow() {
		// The button stays out of the window manager while the popup is open; the dismiss listener
		// puts it back through show.
		hide();
		ToolBarPopWindow toolBarPopWindow = new ToolBarPopWindow();
		toolBarPopWindow.setContext(context, accountManagerListener,
				gameInfo);
		toolBarPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				show();
			}
		});
		toolBarPopWindow.show();
	}

	/***
	 * 重新设置按钮位置 按钮距离四边最近则移动到四边显示
	 */
	private void reSetLocation() {

		// Splits the screen along its two diagonals and moves the button to the edge whose
		// triangle holds its centre (left, top), keeping the other coordinate; r is height/width,
		// used to find where a diagonal crosses the centre's column. Example on 1000x2000 (r 2)
		// with centre (100, 600): top < bottom and left < right, midY = 200, top is not below it,
		// so x = 0 and y is kept.
		int x = wmParams.x;
		int y = wmParams.y;
		int left = x + mButtonView.getMeasuredWidth() / 2;
		int top = y + mButtonView.getMeasuredHeight() / 2;
		int right = UiPublicFunctions.getScreenWidth(context) - left;
		int bottom = UiPublicFunctions.getScreenHeight(context) - top;
		float r = (float) UiPublicFunctions.getScreenHeight(context)
				/ UiPublicFunctions.getScreenWidth(context); // 对角线斜率

		if (top < bottom) {
			if (left < right) {
				int midY = (int) (left * r);
				if (top < midY) {
					y = 0;
				} else {
					x = 0;
				}
			} else {
				// In the upper-right quarter the other diagonal is used, which lies at height -
				// left*r in the centre's column.
				int midY = (int) (UiPublicFunctions.getScreenHeight(context) - left * r);
				if (top < midY) {
					y = 0;
				} else {
					x = UiPublicFunctions.getScreenWidth(context)
							- mButtonView.getMeasuredWidth();
				}
			}
		} else {
			if (left < right) {
				int midY = (int) (UiPublicFunctions.getScreenHeight(context) - left
						* r);
				if (top < midY) {
					x = 0;
				} else {
					y = UiPublicFunctions.getScreenHeight(context)
							- mButtonView.getMeasuredHeight();
				}
			} else {
				int midY = (int) (left * r);
				if (top < midY) {
					x = UiPublicFunctions.getScreenWidth(context)
							- mButtonView.getMeasuredWidth();
				} else {
					y = UiPublicFunctions.getScreenHeight(context)
							- mButtonView.getMeasuredHeight();
				}
			}
		}
		wmParams.x = x;
		wmParams.y = y;
		mWindowManager.updateViewLayout(mButtonView, wmParams);
	}

	public void hide() {
		if (mButtonView != null) {
			try {
				// Removes at once; removing a button that is not shown throws and is only logged,
				// so hide may be called when already hidden.
				mWindowManager.removeViewImmediate(mButtonView);
			} catch (Exception e) {
				GLogUtils.d("lyxhide", e.toString());
			}
		}
	}
	

}

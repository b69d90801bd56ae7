/*
 * Builds a horizontal row of a single-line EditText with no background and a small round clear
 * button that empties the field when clicked. The button starts hidden. Focus and text changes
 * only change its visibility after the first touch-down on the field, which is tracked in
 * isTouched; from then on it shows while the field has text (and, for focus changes, has focus).
 * Until that first touch, each text change moves the cursor to the end instead. Text callbacks go
 * to at most one outside TextWatcher, stored by addTextChangedListener, through the internal
 * watcher from txtEntered.
 */
package com.rallara.gameplatform.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

public class FLEditText extends LinearLayout{
	protected EditText editText;//文本编辑框
	protected ImageButton clearTextButton;
	/**
	 * Multiplier from UiPublicFunctions.getScale applied to each hard-coded pixel size below, e.g.
	 * 30*scale for the button side.
	 */
	private float scale;
	/**
	 * Set true by the first touch-down on the field and never set back to false after construction
	 * in this class.
	 */
	private boolean isTouched = false;
	/**
	 * Holds one external watcher only; addTextChangedListener replaces it, so a second call drops
	 * the first, and null stops forwarding.
	 */
	TextWatcher editTextListener = null;

	public FLEditText(Context context) {
		super(context);
		scale = UiPublicFunctions.getScale(context);
		isTouched = false;
		initViews(context);
	}
	public FLEditText(Context context, AttributeSet attrs) {
		super( context, attrs);
		scale = UiPublicFunctions.getScale(context);
		initViews(context);
	}
	
	public void setText(String string) {
		editText.setText(string);
	}
	public Editable getText() {
		return editText.getText();
	}
	public FLEditText(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	/**
	 * 初始化布局
	 * createEditText()创建文本编辑框
	 * createImageButton()创建清除文本按钮
	 */
	private void initViews(Context context) {
		// Both create methods also assign the fields themselves; the addView order puts the field
		// left of the button.
		editText = createEditText(context);
		clearTextButton = createImageButton(context);
		addView(editText);
		addView(clearTextButton);
		editText.addTextChangedListener(txtEntered());
		
		//焦点改变的监听器
		editText.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus changes are ignored before the first touch, so a field that gains focus by
				// code keeps the button hidden.
				if(isTouched)
					if (hasFocus && editText.getText().toString().length() > 0){
						clearTextButton.setVisibility(View.VISIBLE);
					}else{
						clearTextButton.setVisibility(View.GONE);
					}
				
			}
			
		});
		
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// The first touch-down switches the widget into the mode where the button
					// follows the text; after that the inner check is always true.
					if(!isTouched)
						isTouched = true;
					if(isTouched)
						if (editText.getText().toString().length() > 0){
							clearTextButton.setVisibility(View.VISIBLE);
						}else{
							clearTextButton.setVisibility(View.GONE);
						}			
				}
				// Returning false lets the EditText still handle the touch, so focus and cursor
				// placement work as usual.
				return false;
			}

		});
		
		clearTextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing fires afterTextChanged, and because the button can only be visible once
				// isTouched is true, that hides it again for the now empty text.
				editText.setText("");
			}
		});
		
	}
	
	/**
	 * Returns a new watcher on each call; initViews registers one, and each callback forwards to
	 * editTextListener first when one is set.
	 */
	public TextWatcher txtEntered() {
		return new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(editTextListener!=null){
					editTextListener.onTextChanged(s, start, before, count);
				}
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(editTextListener!=null){
					editTextListener.afterTextChanged(s);
				}
				if(isTouched){
					if (editText.getText().toString().length() > 0){
						clearTextButton.setVisibility(View.VISIBLE);
					}else{
						clearTextButton.setVisibility(View.GONE);
					}
				}else{
					// Before any touch, text set by code such as setText("abc") leaves the cursor
					// at position 3, the end.
					editText.setSelection(editText.getText().length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(editTextListener!=null){
					editTextListener.beforeTextChanged(s, start, count, after);
				}
				
			}
			
		};
    	
	}
	

	
	@SuppressLint("NewApi")
	private EditText createEditText(Context context) {
		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setMaxLines(1);
		
		// TableLayout.LayoutParams is a LinearLayout.LayoutParams, so weight 1.0 makes the field
		// fill the width left beside the fixed-size button.
		TableLayout.LayoutParams editParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.FILL_PARENT,1.0f);
		editText.setLayoutParams(editParams);
		editText.setHorizontallyScrolling(false);
		editText.setVerticalScrollBarEnabled(false);
		editText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		// Only left padding of 10*scale; the null background removes the EditText's default frame.
		editText.setPadding((int) (10*scale), 0, 0, 0);
		editText.setBackgroundDrawable(null);
		return editText;
	}
	
	private ImageButton createImageButton(Context context){
		clearTextButton = new ImageButton(context);
		// A square of 30*scale with a 5*scale right margin; the 66*scale bitmap from
		// createCloseBitmap is drawn scaled down into it.
		LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams((int)(30*scale), (int)(30*scale));
		clearParams.rightMargin = (int) (5*scale);
		clearParams.gravity=Gravity.CENTER_VERTICAL;
		clearTextButton.setLayoutParams(clearParams);
		clearTextButton.setBackgroundDrawable(createCloseBitmap());
		clearTextButton.setVisibility(View.GONE);
		return clearTextButton;
	} 
	
	/**
	 * Draws the clear icon in code: a light grey filled circle filling the square bitmap, crossed
	 * by two white strokes 5*scale wide, inset by decwidth. With scale 1 the bitmap is 66x66, the
	 * circle has radius 33 at (33,33), and the lines run (15,15) to (51,51) and (15,51) to
	 * (51,15).
	 */
	private Drawable createCloseBitmap(){
		int twidth = (int) (66*scale);
		int decwidth = (int) (15*scale);
		Bitmap newb = Bitmap.createBitmap(twidth, twidth, Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(newb);
		canvasTemp.drawColor(Color.TRANSPARENT);
		Paint p = new Paint();
		p.setColor(Color.rgb(233, 233, 233));
		canvasTemp.drawCircle(twidth/2, twidth/2, twidth/2, p);
		p.setColor(Color.rgb(255, 255, 255));
		p.setStrokeWidth(5*scale);
		canvasTemp.drawLine(decwidth, decwidth, twidth-decwidth, twidth-decwidth, p);
		canvasTemp.drawLine(decwidth, twidth-decwidth, twidth-decwidth, decwidth, p);
		return new BitmapDrawable(newb);
	}
	
	public void addTextChangedListener(TextWatcher watcher) {
		this.editTextListener = watcher;
	}
	public void setButtonBackgroundDrawable(Drawable drawable) {
		clearTextButton.setBackgroundDrawable(drawable);
	}
	public void setHint(String hint) {
		editText.setHint(hint);
	}
	/**
	 * px is the unit constant handed to TextView.setTextSize(int, float), such as
	 * TypedValue.COMPLEX_UNIT_PX.
	 */
	public void setTextSize(int px,float size) {
		editText.setTextSize(px, size);
	}
	public void setTextColor(int color) {
		editText.setTextColor(color);
	}
	public void setMinLines(int line) {
		editText.setMinLines(line);
	}
	@Override
	public void setGravity(int gravity) {
		// LinearLayout's constructor applies an XML gravity before initViews has made editText.
		if (editText != null) editText.setGravity(gravity);
	}
	public void setInputType(int intputType) {
		editText.setInputType(intputType);
	}
	public void setSelection(int position) {
		editText.setSelection(position);
	}
}

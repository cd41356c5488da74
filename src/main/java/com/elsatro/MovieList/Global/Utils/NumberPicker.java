/*
 * Builds its row in code: a minus button, a centred text at least three ems wide, then a plus
 * button. Every change, from a tap or from a caller, goes through setValue, which clamps to
 * min..max and refreshes the text.
 */
package com.elsatro.MovieList.Global.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A value between - and + buttons; each button steps the value by the step, within the range.
 */
public class NumberPicker extends LinearLayout {

	private int value = 0, min = 0, max = Integer.MAX_VALUE, step = 1;
	private TextView text;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		addView(stepButton("-", -1));
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setMinEms(3);
		addView(text);
		addView(stepButton("+", 1));
		show();
	}

	private Button stepButton(String label, final int direction) {
		Button b = new Button(getContext());
		b.setText(label);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// direction is -1 or +1, so with step 5 a tap from 85 asks for 80 or 90.
				setValue(value + direction * step);
			}
		});
		return b;
	}

	private void show() {
		text.setText(String.valueOf(value));
	}

	public void setValue(int value) {
		// With range 60..300, a value of 320 becomes 300 and 40 becomes 60.
		this.value = Math.max(min, Math.min(max, value));
		show();
	}

	/**
	 * The shown value is brought within the new range.
	 */
	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
		setValue(value);
	}

	/**
	 * The value is not re-clamped here; only later taps use the new step.
	 */
	public void setStep(int step) {
		this.step = step;
	}

	public int getValue() {
		return value;
	}
}

/*
 * Checks GoldAdapter with two GoldRecords, a gain of 5 and a spend of 3. It checks the detail
 * text, the amount signed as "+5" or "-3", and the amount colour. It also checks the white and
 * light grey backgrounds of alternating rows, and that a recycled row view is reused and refilled.
 * The FrameLayout is passed only as getView's parent.
 */
package com.garberia.sleepaid.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garberia.sleepaid.R;
import com.garberia.sleepaid.util.model.GoldRecord;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoldAdapterTest {

	@Test
	public void rowsAlternateAndSignTheAmount() {
		Context context = RuntimeEnvironment.getApplication();
		GoldAdapter adapter = new GoldAdapter(context, Arrays.asList(
				new GoldRecord("Night recorded", "0", 5), new GoldRecord("Shop", "0", -3)));
		FrameLayout parent = new FrameLayout(context);
		View first = adapter.getView(0, null, parent);
		View second = adapter.getView(1, null, parent);
		assertEquals(2, adapter.getCount());
		assertEquals("Night recorded", text(first, R.id.item_detail));
		assertEquals("+5", text(first, R.id.item_gold));
		assertEquals("-3", text(second, R.id.item_gold));
		// A negative amount is drawn in bgBlack.
		assertEquals(context.getColor(R.color.bgBlack),
				((TextView) second.findViewById(R.id.item_gold)).getCurrentTextColor());
		assertEquals(context.getColor(R.color.bgWhite), background(first));
		assertEquals(context.getColor(R.color.lightgray), background(second));
		// A recycled row keeps its views and takes the new record, with the positive colour.
		assertEquals(second, adapter.getView(0, second, parent));
		assertEquals("Night recorded", text(second, R.id.item_detail));
		// Reading the colour after rebinding proves it is set on every bind; otherwise the row
		// would keep the negative colour of the -3 record it showed before.
		assertEquals(context.getColor(R.color.gold_plus),
				((TextView) second.findViewById(R.id.item_gold)).getCurrentTextColor());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int background(View row) {
		// The cast assumes the row background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) row.findViewById(R.id.item_ll_layout).getBackground()).getColor();
	}
}

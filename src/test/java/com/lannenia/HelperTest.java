/*
 * Checks Helper's static range, which lists both ends as strings and is empty when reversed. Also
 * checks getNextDate, which rolls over the year end and returns today for text it cannot parse.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HelperTest extends Screens {

	@Test
	public void rangeIncludesBothEndsAndIsEmptyWhenReversed() {
		assertEquals(Arrays.asList("1", "2", "3"), Helper.range(1, 3));
		assertEquals(Collections.emptyList(), Helper.range(3, 1));
	}

	@Test
	public void nextDateRollsOverAndFallsBackToToday() {
		Helper helper = start(NavigationActivity.class, null);
		assertEquals("01-01-2027", helper.getNextDate("31-12-2026"));
		assertEquals(today(), helper.getNextDate("not a date"));
	}
}

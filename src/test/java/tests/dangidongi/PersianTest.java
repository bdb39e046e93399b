package tests.dangidongi;

import static org.junit.Assert.assertEquals;
import static tests.dangidongi.PersianReshape.reshape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Letter shaping and the Persian date. */
@RunWith(RobolectricTestRunner.class)
public class PersianTest {

	@Test
	public void lettersTakeTheFormOfTheirPlaceInTheWord() {
		// seen, then lam and alef as one ligature, then meem on its own after the alef
		assertEquals("\uFEB3\uFEFC\uFEE1", reshape("سلام"));
		// beh, peh, beh: initial, medial, final; dal joins no letter after it
		assertEquals("\uFE91\uFB59\uFE90 \uFEA9\uFE8F", reshape("بپب دب"));
		// keheh, gaf and Persian yeh; a vowel mark between two letters keeps them joined
		assertEquals("\uFB90\uFB95\uFBFD \uFEE7\u064E\uFB8F", reshape("کگی نَک"));
		// Latin text, digits and tags stay as they are
		assertEquals("<b>Ali 12 - 9:05</b><br/>\uFB58\uFBFD", reshape("<b>Ali 12 - 9:05</b><br/>پی"));
	}

	@Test
	public void gregorianDatesBecomePersianSolarDates() {
		JavaSource_Calendar cal = new JavaSource_Calendar();
		cal.setGregorianDate(2024, 3, 20);
		assertEquals("1403/1/1", cal.getIranianYear() + "/" + cal.getIranianMonth() + "/" + cal.getIranianDay());
		cal.setGregorianDate(2025, 3, 20);
		assertEquals("1403/12/30", cal.getIranianYear() + "/" + cal.getIranianMonth() + "/" + cal.getIranianDay());
		cal.setGregorianDate(2026, 12, 17);
		assertEquals("1405/9/26", cal.getIranianYear() + "/" + cal.getIranianMonth() + "/" + cal.getIranianDay());
	}
}

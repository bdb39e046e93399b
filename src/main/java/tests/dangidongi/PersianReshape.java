package tests.dangidongi;

/**
 * Shapes Persian and Arabic text for display: each letter is replaced by its presentation form
 * for its place in the word (isolated, final, initial or medial), and lam followed by alef
 * becomes one ligature. Every other character stays as it is and where it is.
 */
public class PersianReshape {

	private static final char TATWEEL = '\u0640';
	private static final char LAM = '\u0644';
	// How many presentation forms each letter from U+0621 to U+064A has: 1 joins neither side,
	// 2 joins only the letter before it, 4 joins both; 0 has none.
	private static final String ARABIC_FORMS = "122224242444442222444444440000004444444224";
	private static final String PERSIAN_LETTERS = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	private static final char[] PERSIAN_BASES = { '\uFB56', '\uFB7A', '\uFB8A', '\uFB8E', '\uFB92', '\uFBFC' };
	private static final String PERSIAN_FORMS = "442444";
	// Alef with madda, hamza above, hamza below and plain alef; each makes a ligature with lam.
	private static final String ALEFS = "\u0622\u0623\u0625\u0627";
	private static final char[] BASES = new char[ARABIC_FORMS.length()];

	static {
		char base = '\uFE80';
		for (int i = 0; i < BASES.length; i++) {
			BASES[i] = base;
			base += ARABIC_FORMS.charAt(i) - '0';
		}
	}

	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int forms = forms(c);
			if (forms == 0) {
				out.append(c);
				continue;
			}
			char before = neighbour(text, i, -1);
			char after = neighbour(text, i, 1);
			boolean joinsBefore = forms > 1 && (forms(before) == 4 || before == TATWEEL);
			int alef = i + 1 < text.length() ? ALEFS.indexOf(text.charAt(i + 1)) : -1;
			if (c == LAM && alef >= 0) {
				out.append((char) ('\uFEF5' + 2 * alef + (joinsBefore ? 1 : 0)));
				i++;
				continue;
			}
			boolean joinsAfter = forms == 4 && (forms(after) > 1 || after == TATWEEL);
			int form = joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0);
			out.append((char) (base(c) + form));
		}
		return out.toString();
	}

	/** The nearest character on the given side that is not a vowel mark, or 0 at the end. */
	private static char neighbour(String text, int i, int step) {
		for (i += step; i >= 0 && i < text.length(); i += step) {
			char c = text.charAt(i);
			if (!(c >= '\u064B' && c <= '\u065F') && c != '\u0670')
				return c;
		}
		return 0;
	}

	private static int forms(char c) {
		if (c >= '\u0621' && c <= '\u064A')
			return ARABIC_FORMS.charAt(c - '\u0621') - '0';
		int p = PERSIAN_LETTERS.indexOf(c);
		return p < 0 ? 0 : PERSIAN_FORMS.charAt(p) - '0';
	}

	private static char base(char c) {
		if (c >= '\u0621' && c <= '\u064A')
			return BASES[c - '\u0621'];
		return PERSIAN_BASES[PERSIAN_LETTERS.indexOf(c)];
	}
}

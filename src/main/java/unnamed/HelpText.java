/*
 * Holds fixed UI text in static tables. keyLabels has two rows of key captions, and helpTexts
 * holds short hint messages, each split into lines, where a null slot means no message.
 * staticClinitSuperClone builds both tables anew with the same contents as the field initializers
 * and swaps in the new references, so any entry changed at runtime is restored. The strings
 * contain '[' and ']' characters, which are kept exactly as written.
 */
package unnamed;

import calrarel.CalraRel;

public class HelpText {

	static {
		CalraRel.classLoaded("h");
	}

	/**
	 * Two rows, each with four labels ending in a colon.
	 */
	public static String[][] keyLabels = { { "4[6[2[8:", "5:", "1[3[7[9:",
			"0:" }, { "2[9[5[6:", "pound:", "1[0[4[7:", "asterisk:" } };

	/**
	 * Has 25 slots, indices 0 to 24, and slots 8, 10, 13 to 16 and 18 to 23 are null, so any
	 * reader has to test for null. Each non-null entry is one message whose lines are at most 19
	 * characters long.
	 */
	public static String[][] helpTexts = {

			{ "press 5 to plant", "bombs and destroy", "the block that",
					"blocks your way", "to the exit]" },

			{ "careful with the", "electric ball] if", "it touches you[ it",
					"will paralyse you", "for a few moments]" },

			{ "if you collect the", "multibomb item[ you", "can plant more",
					"than one bomb at", "a time]" },

			{ "the power item", "increases the", "range of the bomb]" },

			{ "you can get on the", "elevator to go up", "to the next floor]" },

			{ "the black ball will", "break you only by", "touching it[ avoid",
					"it at all costs]" },

			{ "the trap will make", "you leap strongly]",
					"may be useful but", "it can also make", "you fall off]" },

			{ "use 1[3 or 7[9 to", "rotate the camera", "and always have",
					"a good view]" },
			
			null,

			{ "collect the extra", "time items and", "accumulate more",
					"time for the", "higher levels." },

			null,

			{ "the magnetic ball", "will strongly draw", "you towards it[",
					"try not to get", "too close." },

			{ "the shield item", "makes you", "invulnerable", "to your enemies]" },

			null, null, null, null,

			{ "you can repeat", "the first levels", "to improve the",
					"time accumulated]" },

			null,
			
			null,
			null,
			null,
			null,
			null,
			
			
			{"last level"}

	};

	/**
	 * Must list the same values as the field initializers so both paths agree; a change to one
	 * copy needs the same change in the other.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("h");

		keyLabels = new String[][] { { "4[6[2[8:", "5:", "1[3[7[9:",
				"0:" }, { "2[9[5[6:", "pound:", "1[0[4[7:", "asterisk:" } };

		helpTexts = new String[][] {

				{ "press 5 to plant", "bombs and destroy", "the block that",
						"blocks your way", "to the exit]" },

				{ "careful with the", "electric ball] if", "it touches you[ it",
						"will paralyse you", "for a few moments]" },

				{ "if you collect the", "multibomb item[ you", "can plant more",
						"than one bomb at", "a time]" },

				{ "the power item", "increases the", "range of the bomb]" },

				{ "you can get on the", "elevator to go up", "to the next floor]" },

				{ "the black ball will", "break you only by", "touching it[ avoid",
						"it at all costs]" },

				{ "the trap will make", "you leap strongly]",
						"may be useful but", "it can also make", "you fall off]" },

				{ "use 1[3 or 7[9 to", "rotate the camera", "and always have",
						"a good view]" },

				null,

				{ "collect the extra", "time items and", "accumulate more",
						"time for the", "higher levels." },

				null,

				{ "the magnetic ball", "will strongly draw", "you towards it[",
						"try not to get", "too close." },

				{ "the shield item", "makes you", "invulnerable", "to your enemies]" },

				null, null, null, null,

				{ "you can repeat", "the first levels", "to improve the",
						"time accumulated]" },

				null,

				null,
				null,
				null,
				null,
				null,


				{"last level"}

		};
	}

	public static void staticSuperCleaningRoutine() {
	}


}

/*
 * Holds attribute id arrays and zero-based positions into them, all as public static fields of an
 * abstract class that cannot be instantiated directly, so callers reach every member through the
 * class name. Each INDEX_ constant is meant to pick one slot of one STYLEABLE_ array, but nothing
 * in the class ties a constant to its array, so that pairing exists only in the code that reads
 * them. There are no methods; Java's static initializer assigns every field when the class is
 * first initialized, and after that the fields are shared state. Because no field is final, any
 * code can reassign a constant, replace an array or overwrite an entry, and every other reader
 * sees the change.
 */
package app.resid;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public abstract class ResourceIds {

	/**
	 * These fields are not final, so they are not compile-time constants: callers read the current
	 * value at run time rather than having it copied into their own code, and none of them can
	 * appear as a case label in a switch. Each value is a zero-based slot and must be below the
	 * length of the array it is used with. For example, 6 names the seventh entry, so it works
	 * with the 29-entry STYLEABLE_1 but throws ArrayIndexOutOfBoundsException with the 6-entry
	 * STYLEABLE_5, whose last slot is 5.
	 */
	public static int INDEX_1 = 6;
	public static int INDEX_2 = 9;
	public static int INDEX_3 = 4;
	public static int INDEX_4 = 5;
	/**
	 * A value of 24 needs an array of at least 25 entries, such as STYLEABLE_1 (29), STYLEABLE_127
	 * (26) or STYLEABLE_132 (30). STYLEABLE_34 holds exactly 24 entries with slots 0 to 23, so 24
	 * is one past its end there and would throw.
	 */
	public static int INDEX_5 = 24;
	public static int INDEX_6 = 33;
	public static int INDEX_7 = 7;
	public static int INDEX_8 = 10;
	/**
	 * 5 is the last valid slot of a six-entry array such as STYLEABLE_5, STYLEABLE_8 or
	 * STYLEABLE_72; in STYLEABLE_5 it selects 0x7f040497. Adding an entry to such an array at or
	 * before slot 5 would move that value to slot 6, leaving this constant on a different entry.
	 */
	public static int INDEX_9 = 5;
	public static int INDEX_10 = 6;
	public static int INDEX_11 = 25;
	public static int INDEX_12 = 34;
	public static int INDEX_13 = 8;
	public static int INDEX_14 = 11;
	public static int INDEX_15 = 6;
	public static int INDEX_16 = 7;
	public static int INDEX_17 = 35;
	public static int INDEX_18 = 9;
	public static int INDEX_19 = 12;
	public static int INDEX_20 = 7;
	/**
	 * Many constants share the value 0 (INDEX_21, INDEX_23, INDEX_27 and others below), so equal
	 * values alone do not show which array a constant belongs to. Slot 0 is valid for every
	 * non-empty array here but is out of range for the empty STYLEABLE_4 and STYLEABLE_14.
	 */
	public static int INDEX_21 = 0;
	public static int INDEX_22 = 8;
	public static int INDEX_23 = 0;
	public static int INDEX_24 = 36;
	public static int INDEX_25 = 10;
	public static int INDEX_26 = 13;
	public static int INDEX_27 = 0;
	public static int INDEX_28 = 8;
	public static int INDEX_29 = 1;
	public static int INDEX_30 = 9;
	public static int INDEX_31 = 1;
	public static int INDEX_32 = 37;
	public static int INDEX_33 = 11;
	public static int INDEX_34 = 14;
	public static int INDEX_35 = 1;
	public static int INDEX_36 = 9;
	public static int INDEX_37 = 2;
	public static int INDEX_38 = 38;
	public static int INDEX_39 = 15;
	public static int INDEX_40 = 10;
	public static int INDEX_41 = 0;
	public static int INDEX_42 = 3;
	public static int INDEX_43 = 39;
	public static int INDEX_44 = 1;
	public static int INDEX_45 = 16;
	public static int INDEX_46 = 11;
	public static int INDEX_47 = 1;
	public static int INDEX_48 = 4;
	/**
	 * 40 needs at least 41 entries. Only seven arrays here are that long: STYLEABLE_19, 29, 38,
	 * 39, 41, 66 and 130. STYLEABLE_29 has 42 entries, so 40 is its second-to-last slot.
	 */
	public static int INDEX_49 = 40;
	public static int INDEX_50 = 2;
	public static int INDEX_51 = 17;
	public static int INDEX_52 = 0;
	public static int INDEX_53 = 12;
	public static int INDEX_54 = 5;
	public static int INDEX_55 = 41;
	public static int INDEX_56 = 3;
	public static int INDEX_57 = 18;
	public static int INDEX_58 = 13;
	public static int INDEX_59 = 0;
	public static int INDEX_60 = 6;
	public static int INDEX_61 = 42;
	public static int INDEX_62 = 4;
	public static int INDEX_63 = 19;
	public static int INDEX_64 = 14;
	public static int INDEX_65 = 0;
	public static int INDEX_66 = 1;
	public static int INDEX_67 = 7;
	public static int INDEX_68 = 43;
	public static int INDEX_69 = 5;
	public static int INDEX_70 = 20;
	public static int INDEX_71 = 15;
	public static int INDEX_72 = 1;
	public static int INDEX_73 = 2;
	public static int INDEX_74 = 8;
	public static int INDEX_75 = 44;
	public static int INDEX_76 = 6;
	public static int INDEX_77 = 21;
	public static int INDEX_78 = 16;
	public static int INDEX_79 = 2;
	public static int INDEX_80 = 3;
	public static int INDEX_81 = 9;
	public static int INDEX_82 = 45;
	public static int INDEX_83 = 7;
	public static int INDEX_84 = 22;
	public static int INDEX_85 = 0;
	/**
	 * Values do not rise steadily with the constant number; here 19 sits between 0 and 4. The
	 * order of the declarations therefore carries no meaning, and each constant has to be checked
	 * against the length of its own array.
	 */
	public static int INDEX_86 = 19;
	public static int INDEX_87 = 4;
	public static int INDEX_88 = 10;
	public static int INDEX_89 = 46;
	public static int INDEX_90 = 8;
	public static int INDEX_91 = 23;
	public static int INDEX_92 = 1;
	public static int INDEX_93 = 20;
	public static int INDEX_94 = 0;
	public static int INDEX_95 = 5;
	public static int INDEX_96 = 12;
	public static int INDEX_97 = 47;
	public static int INDEX_98 = 24;
	public static int INDEX_99 = 2;
	public static int INDEX_100 = 21;
	public static int INDEX_101 = 1;
	public static int INDEX_102 = 6;
	public static int INDEX_103 = 14;
	public static int INDEX_104 = 48;
	public static int INDEX_105 = 25;
	public static int INDEX_106 = 2;
	public static int INDEX_107 = 7;
	public static int INDEX_108 = 49;
	public static int INDEX_109 = 26;
	public static int INDEX_110 = 0;
	public static int INDEX_111 = 8;
	public static int INDEX_112 = 0;
	public static int INDEX_113 = 50;
	public static int INDEX_114 = 0;
	public static int INDEX_115 = 27;
	public static int INDEX_116 = 1;
	public static int INDEX_117 = 9;
	public static int INDEX_118 = 51;
	public static int INDEX_119 = 1;
	public static int INDEX_120 = 28;
	public static int INDEX_121 = 2;
	public static int INDEX_122 = 0;
	public static int INDEX_123 = 52;
	public static int INDEX_124 = 2;
	public static int INDEX_125 = 29;
	public static int INDEX_126 = 1;
	public static int INDEX_127 = 53;
	public static int INDEX_128 = 3;
	public static int INDEX_129 = 30;
	public static int INDEX_130 = 1;
	public static int INDEX_131 = 2;
	public static int INDEX_132 = 54;
	public static int INDEX_133 = 4;
	public static int INDEX_134 = 31;
	public static int INDEX_135 = 2;
	public static int INDEX_136 = 3;
	public static int INDEX_137 = 55;
	public static int INDEX_138 = 5;
	public static int INDEX_139 = 32;
	public static int INDEX_140 = 3;
	public static int INDEX_141 = 4;
	public static int INDEX_142 = 56;
	public static int INDEX_143 = 6;
	public static int INDEX_144 = 33;
	public static int INDEX_145 = 4;
	public static int INDEX_146 = 5;
	/**
	 * 59 needs at least 60 entries. The only arrays long enough are STYLEABLE_19 (127),
	 * STYLEABLE_38 (124), STYLEABLE_39 (115), STYLEABLE_41 (122), STYLEABLE_66 (76) and
	 * STYLEABLE_130 (67).
	 */
	public static int INDEX_147 = 59;
	public static int INDEX_148 = 7;
	public static int INDEX_149 = 34;
	public static int INDEX_150 = 6;
	public static int INDEX_151 = 6;
	public static int INDEX_152 = 60;
	public static int INDEX_153 = 8;
	public static int INDEX_154 = 35;
	public static int INDEX_155 = 7;
	public static int INDEX_156 = 7;
	public static int INDEX_157 = 61;
	public static int INDEX_158 = 9;
	public static int INDEX_159 = 36;
	public static int INDEX_160 = 8;
	public static int INDEX_161 = 8;
	public static int INDEX_162 = 62;
	public static int INDEX_163 = 10;
	public static int INDEX_164 = 37;
	public static int INDEX_165 = 9;
	public static int INDEX_166 = 0;
	public static int INDEX_167 = 9;
	public static int INDEX_168 = 63;
	public static int INDEX_169 = 11;
	public static int INDEX_170 = 39;
	public static int INDEX_171 = 1;
	public static int INDEX_172 = 10;
	public static int INDEX_173 = 64;
	public static int INDEX_174 = 12;
	public static int INDEX_175 = 40;
	public static int INDEX_176 = 0;
	public static int INDEX_177 = 2;
	public static int INDEX_178 = 11;
	public static int INDEX_179 = 65;
	public static int INDEX_180 = 13;
	public static int INDEX_181 = 41;
	public static int INDEX_182 = 0;
	public static int INDEX_183 = 1;
	public static int INDEX_184 = 3;
	public static int INDEX_185 = 12;
	/**
	 * 66 is the largest index value in the class, so whichever array it is used with must have at
	 * least 67 entries. STYLEABLE_130 has exactly 67, which makes 66 its last slot; removing any
	 * entry from that array would make this value fall off the end.
	 */
	public static int INDEX_186 = 66;
	public static int INDEX_187 = 14;
	public static int INDEX_188 = 1;
	public static int INDEX_189 = 2;
	public static int INDEX_190 = 4;
	public static int INDEX_191 = 13;
	public static int INDEX_192 = 15;
	public static int INDEX_193 = 3;
	public static int INDEX_194 = 5;
	public static int INDEX_195 = 14;
	public static int INDEX_196 = 0;
	public static int INDEX_197 = 16;
	public static int INDEX_198 = 4;
	public static int INDEX_199 = 6;
	public static int INDEX_200 = 15;
	public static int INDEX_201 = 1;
	public static int INDEX_202 = 17;
	public static int INDEX_203 = 0;
	public static int INDEX_204 = 0;
	public static int INDEX_205 = 5;
	public static int INDEX_206 = 7;
	public static int INDEX_207 = 16;
	public static int INDEX_208 = 2;
	public static int INDEX_209 = 18;
	public static int INDEX_210 = 1;
	public static int INDEX_211 = 1;
	public static int INDEX_212 = 6;
	public static int INDEX_213 = 8;
	public static int INDEX_214 = 17;
	public static int INDEX_215 = 19;
	public static int INDEX_216 = 2;
	public static int INDEX_217 = 7;
	public static int INDEX_218 = 9;
	public static int INDEX_219 = 18;
	public static int INDEX_220 = 20;
	public static int INDEX_221 = 0;
	public static int INDEX_222 = 3;
	public static int INDEX_223 = 8;
	public static int INDEX_224 = 0;
	public static int INDEX_225 = 10;
	public static int INDEX_226 = 19;
	public static int INDEX_227 = 1;
	public static int INDEX_228 = 9;
	public static int INDEX_229 = 11;
	public static int INDEX_230 = 20;
	public static int INDEX_231 = 2;
	public static int INDEX_232 = 12;
	public static int INDEX_233 = 21;
	public static int INDEX_234 = 0;
	public static int INDEX_235 = 13;
	public static int INDEX_236 = 22;
	public static int INDEX_237 = 1;
	public static int INDEX_238 = 0;
	public static int INDEX_239 = 14;
	public static int INDEX_240 = 23;
	public static int INDEX_241 = 2;
	public static int INDEX_242 = 1;
	public static int INDEX_243 = 15;
	public static int INDEX_244 = 24;
	public static int INDEX_245 = 0;
	public static int INDEX_246 = 3;
	public static int INDEX_247 = 2;
	public static int INDEX_248 = 0;
	public static int INDEX_249 = 16;
	public static int INDEX_250 = 25;
	public static int INDEX_251 = 1;
	public static int INDEX_252 = 4;
	public static int INDEX_253 = 3;
	public static int INDEX_254 = 17;
	public static int INDEX_255 = 26;
	public static int INDEX_256 = 0;
	public static int INDEX_257 = 3;
	public static int INDEX_258 = 5;
	public static int INDEX_259 = 4;
	public static int INDEX_260 = 18;
	public static int INDEX_261 = 27;
	public static int INDEX_262 = 1;
	public static int INDEX_263 = 4;
	public static int INDEX_264 = 6;
	public static int INDEX_265 = 0;
	public static int INDEX_266 = 19;
	public static int INDEX_267 = 28;
	public static int INDEX_268 = 2;
	public static int INDEX_269 = 5;
	public static int INDEX_270 = 0;
	public static int INDEX_271 = 7;
	public static int INDEX_272 = 1;
	public static int INDEX_273 = 20;
	public static int INDEX_274 = 29;
	public static int INDEX_275 = 3;
	public static int INDEX_276 = 6;
	public static int INDEX_277 = 1;
	public static int INDEX_278 = 8;
	public static int INDEX_279 = 2;
	public static int INDEX_280 = 21;
	public static int INDEX_281 = 30;
	public static int INDEX_282 = 4;
	public static int INDEX_283 = 7;
	public static int INDEX_284 = 2;
	public static int INDEX_285 = 9;
	public static int INDEX_286 = 3;
	public static int INDEX_287 = 22;
	public static int INDEX_288 = 31;
	public static int INDEX_289 = 5;
	public static int INDEX_290 = 8;
	public static int INDEX_291 = 3;
	public static int INDEX_292 = 10;
	public static int INDEX_293 = 4;
	public static int INDEX_294 = 23;
	/**
	 * The last constant, 32, needs at least 33 entries. STYLEABLE_101 qualifies with 35 and
	 * STYLEABLE_29 with 42, along with the longer arrays. STYLEABLE_132, with 30, is too short.
	 */
	public static int INDEX_295 = 32;

	/**
	 * Has 29 entries in ascending numeric order, slots 0 to 28. Used with index 6 it yields
	 * 0x7f04011d: counting from 0x7f040044 at slot 0, that value is the seventh entry. Because the
	 * array reference is not final, assigning a new array to this field affects only code that
	 * reads the field afterwards; code that already holds the old reference keeps the old array.
	 * Writing into an element changes it for every holder of this array.
	 */
	public static int[] STYLEABLE_1 = { 0x7f040044, 0x7f04004c, 0x7f04004d,
			0x7f04011a, 0x7f04011b, 0x7f04011c, 0x7f04011d, 0x7f04011e,
			0x7f04011f, 0x7f040145, 0x7f040157, 0x7f040158, 0x7f040184,
			0x7f0401fd, 0x7f040204, 0x7f04020a, 0x7f04020b, 0x7f04020f,
			0x7f040224, 0x7f04023b, 0x7f0402bd, 0x7f040343, 0x7f040374,
			0x7f04037c, 0x7f04037d, 0x7f0403ff, 0x7f040403, 0x7f040489,
			0x7f040497 };

	/**
	 * Its single entry makes 0 the only valid index. The same value is also the first entry of
	 * STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101, so a zero index gives the same result with any
	 * of these four arrays.
	 */
	public static int[] STYLEABLE_2 = { 0x010100b3 };

	/**
	 * One entry, so only slot 0 is valid. The same value sits at slot 11 of STYLEABLE_38 and at
	 * slot 0 of STYLEABLE_27.
	 */
	public static int[] STYLEABLE_3 = { 0x0101013f };

	/**
	 * Empty but not null: length is 0, a loop over it runs zero times, and any index, including 0,
	 * throws. STYLEABLE_14 is a separate empty array object, so the two compare unequal with ==
	 * even though Arrays.equals reports them equal.
	 */
	public static int[] STYLEABLE_4 = {};

	/**
	 * Six entries, slots 0 to 5. Five of them also occur in STYLEABLE_1, but at different slots:
	 * 0x7f0401fd is slot 3 here and slot 13 there. An index valid for one array therefore does not
	 * name the same value in the other.
	 */
	public static int[] STYLEABLE_5 = { 0x7f040044, 0x7f04004c, 0x7f0400da,
			0x7f0401fd, 0x7f040403, 0x7f040497 };

	public static int[] STYLEABLE_6 = { 0x7f0401a0, 0x7f04022a };

	/**
	 * Entries ascend numerically, so the single 0x0101... value comes first at slot 0, followed by
	 * seven 0x7f04... values in slots 1 to 7.
	 */
	public static int[] STYLEABLE_7 = { 0x010100f2, 0x7f040084, 0x7f040087,
			0x7f0402b2, 0x7f0402b3, 0x7f04033d, 0x7f0403be, 0x7f0403c4 };

	/**
	 * Holds the same six values in the same order as STYLEABLE_121, but the two are distinct array
	 * objects: writing to an entry of one leaves the other unchanged, and == between them is
	 * false.
	 */
	public static int[] STYLEABLE_8 = { 0x0101011c, 0x01010194, 0x01010195,
			0x01010196, 0x0101030c, 0x0101030d };

	public static int[] STYLEABLE_9 = { 0x010100d0, 0x01010199 };

	public static int[] STYLEABLE_10 = { 0x01010199, 0x01010449, 0x0101044a,
			0x0101044b };

	public static int[] STYLEABLE_11 = { 0x010100d4, 0x0101048f, 0x01010540,
			0x7f040184, 0x7f0401a1, 0x7f0402a2, 0x7f0402a3, 0x7f0403f3 };

	public static int[] STYLEABLE_12 = { 0x7f0403ea, 0x7f0403eb, 0x7f0403ef,
			0x7f0403f0 };

	public static int[] STYLEABLE_13 = { 0x7f04029e, 0x7f04029f, 0x7f0402a0 };

	public static int[] STYLEABLE_14 = {};

	public static int[] STYLEABLE_15 = { 0x01010119, 0x7f0403e0, 0x7f040487,
			0x7f040488 };

	public static int[] STYLEABLE_16 = { 0x01010142, 0x7f040483, 0x7f040484,
			0x7f040485 };

	public static int[] STYLEABLE_17 = { 0x01010034, 0x0101016d, 0x0101016e,
			0x0101016f, 0x01010170, 0x01010392, 0x01010393 };

	/**
	 * 22 entries, slots 0 to 21. It opens with 0x01010034, which is also slot 0 of STYLEABLE_17,
	 * STYLEABLE_86, STYLEABLE_131 and STYLEABLE_133.
	 */
	public static int[] STYLEABLE_18 = { 0x01010034, 0x7f04003e, 0x7f04003f,
			0x7f040040, 0x7f040041, 0x7f040042, 0x7f040170, 0x7f040171,
			0x7f040172, 0x7f040173, 0x7f040175, 0x7f040176, 0x7f040177,
			0x7f040178, 0x7f04018b, 0x7f0401c3, 0x7f0401e7, 0x7f0401f1,
			0x7f040257, 0x7f0402a5, 0x7f04042f, 0x7f040466 };

	/**
	 * With 127 entries, slots 0 to 126, this is the longest array here, and every index value in
	 * the class (0 to 66) falls inside it. Its first two entries are 0x0101... values; the rest
	 * are 0x7f04... values in rising order, so index 2 yields 0x7f040002.
	 */
	public static int[] STYLEABLE_19 = { 0x01010057, 0x010100ae, 0x7f040002,
			0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007,
			0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c,
			0x7f04000d, 0x7f04000e, 0x7f040010, 0x7f040011, 0x7f040012,
			0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017,
			0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c,
			0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021,
			0x7f040022, 0x7f040027, 0x7f040029, 0x7f04002a, 0x7f04002b,
			0x7f04002c, 0x7f04003d, 0x7f040069, 0x7f04007c, 0x7f04007d,
			0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040089, 0x7f04008a,
			0x7f0400a4, 0x7f0400af, 0x7f0400e7, 0x7f0400e8, 0x7f0400e9,
			0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f040100,
			0x7f040102, 0x7f04010d, 0x7f040129, 0x7f040154, 0x7f040155,
			0x7f040156, 0x7f04015a, 0x7f04015f, 0x7f04017c, 0x7f04017e,
			0x7f040181, 0x7f040182, 0x7f040183, 0x7f04020a, 0x7f04021c,
			0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b4,
			0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
			0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f04035c, 0x7f04035d,
			0x7f04035e, 0x7f040373, 0x7f040375, 0x7f040385, 0x7f040387,
			0x7f040388, 0x7f040389, 0x7f0403a1, 0x7f0403a4, 0x7f0403a5,
			0x7f0403a6, 0x7f0403ce, 0x7f0403cf, 0x7f04040b, 0x7f040446,
			0x7f040448, 0x7f040449, 0x7f04044a, 0x7f04044c, 0x7f04044d,
			0x7f04044e, 0x7f04044f, 0x7f04045a, 0x7f04045b, 0x7f04049a,
			0x7f04049b, 0x7f04049d, 0x7f04049e, 0x7f0404c3, 0x7f0404d1,
			0x7f0404d2, 0x7f0404d3, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6,
			0x7f0404d7, 0x7f0404d8, 0x7f0404d9, 0x7f0404da };

	/**
	 * Twelve entries, so valid slots run from 0 to 11. An index of 12 or more would throw here.
	 */
	public static int[] STYLEABLE_20 = { 0x7f040046, 0x7f040050, 0x7f040051,
			0x7f040053, 0x7f040054, 0x7f040055, 0x7f04020c, 0x7f04020d,
			0x7f0402f9, 0x7f040349, 0x7f0404c1, 0x7f0404c2 };

	public static int[] STYLEABLE_21 = { 0x01010139, 0x7f040202, 0x7f040225,
			0x7f040305, 0x7f0403b7, 0x7f0403b9, 0x7f0404a6, 0x7f0404a9,
			0x7f0404ae };

	/**
	 * Sixteen entries, slots 0 to 15. 0x7f040184 sits at slot 1, the same value as at slot 12 of
	 * STYLEABLE_1.
	 */
	public static int[] STYLEABLE_22 = { 0x7f04004e, 0x7f040184, 0x7f0401b2,
			0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401b6, 0x7f0401b7,
			0x7f0401b8, 0x7f040205, 0x7f040301, 0x7f040342, 0x7f040355,
			0x7f040357, 0x7f040358, 0x7f040393 };

	public static int[] STYLEABLE_23 = { 0x01010140, 0x7f040235 };

	/**
	 * 22 entries. Slots 13 to 19 hold the same seven values, in the same order, as slots 0 to 6 of
	 * STYLEABLE_60. For example, 0x7f040355 is slot 16 here but slot 3 there, so an index constant
	 * written for one array cannot be reused for the other.
	 */
	public static int[] STYLEABLE_24 = { 0x0101011f, 0x01010120, 0x01010440,
			0x7f04004e, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f,
			0x7f040060, 0x7f040062, 0x7f040063, 0x7f040064, 0x7f0401f7,
			0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f040355, 0x7f040357,
			0x7f040358, 0x7f04035b, 0x7f0403ab, 0x7f0403b3 };

	public static int[] STYLEABLE_25 = { 0x7f04002d };

	public static int[] STYLEABLE_26 = { 0x7f040384, 0x7f0403b6 };

	public static int[] STYLEABLE_27 = { 0x0101013f, 0x01010140, 0x7f04008d,
			0x7f04008e, 0x7f04008f, 0x7f040091, 0x7f040092, 0x7f040093,
			0x7f040120, 0x7f040121, 0x7f040123, 0x7f040124, 0x7f040126 };

	public static int[] STYLEABLE_28 = { 0x01010108, 0x7f0400a1, 0x7f0400a2,
			0x7f0400a3 };

	/**
	 * 42 entries, slots 0 to 41. Seven 0x0101... values fill slots 0 to 6 and 0x7f0400a7 begins at
	 * slot 7.
	 */
	public static int[] STYLEABLE_29 = { 0x01010034, 0x01010095, 0x01010098,
			0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400a7,
			0x7f0400a8, 0x7f0400ac, 0x7f0400ad, 0x7f0400b0, 0x7f0400b1,
			0x7f0400b2, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b7,
			0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bf, 0x7f0400c0,
			0x7f0400c1, 0x7f0400c3, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5,
			0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 0x7f040196,
			0x7f040203, 0x7f040210, 0x7f040214, 0x7f040395, 0x7f0403ab,
			0x7f0403b3, 0x7f0403bb, 0x7f04045c, 0x7f04046d };

	public static int[] STYLEABLE_30 = { 0x7f0400a6, 0x7f0400bb, 0x7f0400bc,
			0x7f0400bd, 0x7f0403a8, 0x7f0403c5, 0x7f0403c6 };

	public static int[] STYLEABLE_31 = { 0x7f040226, 0x7f040228, 0x7f040229 };

	public static int[] STYLEABLE_32 = { 0x7f0400cf, 0x7f0400d2 };

	public static int[] STYLEABLE_33 = { 0x7f0400d0, 0x7f0402e8, 0x7f0403a9 };

	/**
	 * 24 entries, so its last slot is 23. An index of 24, such as the value held by INDEX_5,
	 * reaches one past the end here.
	 */
	public static int[] STYLEABLE_34 = { 0x7f0400de, 0x7f0400df, 0x7f0400e0,
			0x7f040127, 0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6,
			0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa, 0x7f0401b1,
			0x7f0401f3, 0x7f0402fc, 0x7f04039c, 0x7f04039e, 0x7f0403f4,
			0x7f040489, 0x7f04048b, 0x7f04048c, 0x7f040493, 0x7f040496,
			0x7f040499 };

	public static int[] STYLEABLE_35 = { 0x7f040260, 0x7f040261 };

	/**
	 * Five entries; 0x0101031f at slot 1 is the same value that opens STYLEABLE_61, 62 and 64.
	 */
	public static int[] STYLEABLE_36 = { 0x010101a5, 0x0101031f, 0x01010647,
			0x7f04002e, 0x7f040253 };

	public static int[] STYLEABLE_37 = { 0x01010107, 0x7f040081, 0x7f04008b,
			0x7f04008c };

	/**
	 * 124 entries, slots 0 to 123. The long run of 0x7f040262 onward is shared with STYLEABLE_39,
	 * 41 and 66, but each array places it after a different number of leading entries, so equal
	 * values end up at different slots.
	 */
	public static int[] STYLEABLE_38 = { 0x010100c4, 0x010100d0, 0x010100dc,
			0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
			0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
			0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
			0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
			0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040032,
			0x7f040033, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f0400a0,
			0x7f040115, 0x7f040116, 0x7f04016f, 0x7f0401d3, 0x7f0401d4,
			0x7f0401d5, 0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f0401d9,
			0x7f0401da, 0x7f0401db, 0x7f0401dc, 0x7f0401dd, 0x7f0401de,
			0x7f0401df, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4,
			0x7f0401e5, 0x7f0401f9, 0x7f040262, 0x7f040263, 0x7f040264,
			0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269,
			0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e,
			0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273,
			0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278,
			0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 0x7f04027d,
			0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281, 0x7f040282,
			0x7f040283, 0x7f040284, 0x7f040285, 0x7f040286, 0x7f040287,
			0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c,
			0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040291, 0x7f040292,
			0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297,
			0x7f040298, 0x7f040299, 0x7f04029c, 0x7f0402a1, 0x7f040337,
			0x7f040338, 0x7f040364, 0x7f04036b, 0x7f040371, 0x7f04037f,
			0x7f040380, 0x7f040381, 0x7f0404b1, 0x7f0404b3, 0x7f0404b5,
			0x7f0404c8 };

	/**
	 * 115 entries, slots 0 to 114. It starts with the same value as STYLEABLE_38 but differs from
	 * slot 1 onward, so only index 0 is guaranteed to give the same value in both.
	 */
	public static int[] STYLEABLE_39 = { 0x010100c4, 0x010100d5, 0x010100d6,
			0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
			0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 0x010100f9,
			0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
			0x010103b3, 0x010103b4, 0x010103b5, 0x010103b6, 0x01010440,
			0x0101053b, 0x0101053c, 0x7f040057, 0x7f040058, 0x7f040059,
			0x7f0400a0, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca,
			0x7f0400cb, 0x7f040112, 0x7f040115, 0x7f040116, 0x7f0401d3,
			0x7f0401d4, 0x7f0401d5, 0x7f0401d6, 0x7f0401d7, 0x7f0401d8,
			0x7f0401d9, 0x7f0401da, 0x7f0401db, 0x7f0401dc, 0x7f0401dd,
			0x7f0401de, 0x7f0401df, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3,
			0x7f0401e4, 0x7f0401e5, 0x7f0401f9, 0x7f04025a, 0x7f040262,
			0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267,
			0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c,
			0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271,
			0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276,
			0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b,
			0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280,
			0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f040285,
			0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f04028a,
			0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f,
			0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295,
			0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029c,
			0x7f04029d, 0x7f0402a1 };

	public static int[] STYLEABLE_40 = { 0x7f040118, 0x7f040370 };

	/**
	 * 122 entries, slots 0 to 121. It matches STYLEABLE_38 through slot 12, then inserts
	 * 0x010101b5 and 0x010101b6, so from there on equal values sit two or more slots later than in
	 * STYLEABLE_38.
	 */
	public static int[] STYLEABLE_41 = { 0x010100c4, 0x010100d0, 0x010100dc,
			0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
			0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
			0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321,
			0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
			0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
			0x01010440, 0x7f040032, 0x7f040033, 0x7f040057, 0x7f040058,
			0x7f040059, 0x7f0400a0, 0x7f040111, 0x7f040115, 0x7f040116,
			0x7f040153, 0x7f04016f, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5,
			0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f0401d9, 0x7f0401da,
			0x7f0401db, 0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401df,
			0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5,
			0x7f0401f9, 0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265,
			0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a,
			0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f,
			0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040275,
			0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a,
			0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f04027f,
			0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284,
			0x7f040285, 0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289,
			0x7f04028a, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f,
			0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295,
			0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029c,
			0x7f0402a1, 0x7f040337, 0x7f040338, 0x7f040364, 0x7f04036b,
			0x7f040371, 0x7f040381, 0x7f0404b3, 0x7f0404b5 };

	public static int[] STYLEABLE_42 = { 0x7f040252, 0x7f0403f2 };

	public static int[] STYLEABLE_43 = { 0x010100b3, 0x7f04025d, 0x7f04025e,
			0x7f04025f, 0x7f040290, 0x7f04029a, 0x7f04029b };

	public static int[] STYLEABLE_44 = { 0x7f04003b, 0x7f04013f, 0x7f040140,
			0x7f040141, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040146,
			0x7f040147, 0x7f040148, 0x7f040303 };

	public static int[] STYLEABLE_45 = { 0x7f040039, 0x7f04003a, 0x7f040056,
			0x7f0400e6, 0x7f040174, 0x7f0401f6, 0x7f0403cd, 0x7f040474 };

	/**
	 * The single entry 0x7f040184 appears in many larger arrays, for example at slot 12 of
	 * STYLEABLE_1 and slot 1 of STYLEABLE_47. Here only index 0 reaches it.
	 */
	public static int[] STYLEABLE_46 = { 0x7f040184 };

	public static int[] STYLEABLE_47 = { 0x7f0400dd, 0x7f040184, 0x7f0401ab,
			0x7f040203, 0x7f0403bb, 0x7f0403bf };

	/**
	 * Two entries. Its slot 0 value is the only entry of STYLEABLE_50, so index 0 gives the same
	 * value in both arrays.
	 */
	public static int[] STYLEABLE_48 = { 0x7f04005a, 0x7f04005b };

	/**
	 * 17 entries, slots 0 to 16. 0x7f040184 is at slot 4 here, another example of one value held
	 * at different slots in different arrays.
	 */
	public static int[] STYLEABLE_49 = { 0x0101000e, 0x7f04004e, 0x7f04004f,
			0x7f040068, 0x7f040184, 0x7f040196, 0x7f0401b9, 0x7f0401ba,
			0x7f040203, 0x7f04020e, 0x7f0402fb, 0x7f04037a, 0x7f040395,
			0x7f0403ab, 0x7f0403b3, 0x7f0403bb, 0x7f0404bc };

	public static int[] STYLEABLE_50 = { 0x7f04005a };

	public static int[] STYLEABLE_51 = { 0x7f040246, 0x7f0402a8 };

	public static int[] STYLEABLE_52 = { 0x7f0401e8, 0x7f0401e9, 0x7f0401ea,
			0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee, 0x7f0401ef };

	public static int[] STYLEABLE_53 = { 0x01010532, 0x01010533, 0x0101053f,
			0x0101056f, 0x01010570, 0x7f0401e6, 0x7f0401f0, 0x7f0401f1,
			0x7f0401f2, 0x7f0404ba };

	public static int[] STYLEABLE_54 = { 0x01010109, 0x01010200, 0x7f0401f4 };

	/**
	 * Three entries. STYLEABLE_56 is this array without its middle value, so 0x010100d1 is slot 2
	 * here but slot 1 there.
	 */
	public static int[] STYLEABLE_55 = { 0x01010003, 0x010100d0, 0x010100d1 };

	public static int[] STYLEABLE_56 = { 0x01010003, 0x010100d1 };

	public static int[] STYLEABLE_57 = { 0x0101019d, 0x0101019e, 0x010101a1,
			0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
			0x01010510, 0x01010511, 0x01010512, 0x01010513 };

	public static int[] STYLEABLE_58 = { 0x010101a5, 0x01010514 };

	public static int[] STYLEABLE_59 = { 0x7f040030, 0x7f040065, 0x7f04007b,
			0x7f040128, 0x7f04013c, 0x7f04021e, 0x7f04021f, 0x7f040220,
			0x7f040222, 0x7f040353, 0x7f040397, 0x7f040398, 0x7f040399,
			0x7f0404ca };

	public static int[] STYLEABLE_60 = { 0x7f0402c2, 0x7f0402c3, 0x7f0402c4,
			0x7f040355, 0x7f040357, 0x7f040358, 0x7f04035b };

	/**
	 * 19 entries, slots 0 to 18, and the only one of these three related arrays to end at
	 * 0x7f0404b5.
	 */
	public static int[] STYLEABLE_61 = { 0x0101031f, 0x01010320, 0x01010321,
			0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326,
			0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f04013e,
			0x7f0401f5, 0x7f040337, 0x7f040339, 0x7f0404b1, 0x7f0404b3,
			0x7f0404b5 };

	/**
	 * 21 entries. It shares its first 16 values with STYLEABLE_64 and differs only in the last
	 * five: here 0x7f0404cc is at slot 16, while in STYLEABLE_64 it is at slot 17.
	 */
	public static int[] STYLEABLE_62 = { 0x0101031f, 0x01010322, 0x01010323,
			0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
			0x010103fa, 0x01010440, 0x7f04013e, 0x7f0401f5, 0x7f040337,
			0x7f040339, 0x7f0404b3, 0x7f0404b5, 0x7f0404cc, 0x7f0404cd,
			0x7f0404ce, 0x7f0404cf, 0x7f0404d0 };

	public static int[] STYLEABLE_63 = { 0x7f04013e, 0x7f04016f, 0x7f0401f5,
			0x7f040250, 0x7f040339, 0x7f040364, 0x7f040366, 0x7f040367,
			0x7f040368, 0x7f040369, 0x7f0403c7, 0x7f0404b3 };

	/**
	 * 21 entries. It ends with 0x7f0404cb through 0x7f0404cf, one value lower at each of slots 16
	 * to 20 than the tail of STYLEABLE_62.
	 */
	public static int[] STYLEABLE_64 = { 0x0101031f, 0x01010322, 0x01010323,
			0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
			0x010103fa, 0x01010440, 0x7f04013e, 0x7f0401f5, 0x7f040337,
			0x7f040339, 0x7f0404b3, 0x7f0404b5, 0x7f0404cb, 0x7f0404cc,
			0x7f0404cd, 0x7f0404ce, 0x7f0404cf };

	public static int[] STYLEABLE_65 = { 0x7f0401f5, 0x7f040339, 0x7f04033a,
			0x7f04033b, 0x7f04034b, 0x7f04034d, 0x7f04034e, 0x7f0404b7,
			0x7f0404b8, 0x7f0404b9, 0x7f0404c5, 0x7f0404c6, 0x7f0404c7 };

	/**
	 * 76 entries, slots 0 to 75. That covers every index value up to the maximum of 66, with nine
	 * slots beyond it.
	 */
	public static int[] STYLEABLE_66 = { 0x010100c4, 0x010100f4, 0x010100f5,
			0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
			0x010103b6, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f0400a0,
			0x7f040115, 0x7f040116, 0x7f0401f9, 0x7f040262, 0x7f040263,
			0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268,
			0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d,
			0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272,
			0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277,
			0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c,
			0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280, 0x7f040281,
			0x7f040282, 0x7f040283, 0x7f040285, 0x7f040286, 0x7f040287,
			0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c,
			0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040291, 0x7f040292,
			0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297,
			0x7f040298, 0x7f040299, 0x7f04029c, 0x7f0402a1, 0x7f0402fa,
			0x7f0402fe, 0x7f040304, 0x7f040308 };

	public static int[] STYLEABLE_67 = { 0x010100af, 0x010100c4, 0x01010126,
			0x01010127, 0x01010128, 0x7f040158, 0x7f04015d, 0x7f0402ff,
			0x7f0403ba };

	public static int[] STYLEABLE_68 = { 0x010100b3, 0x010100f4, 0x010100f5,
			0x01010181 };

	public static int[] STYLEABLE_69 = { 0x7f040223, 0x7f040227 };

	public static int[] STYLEABLE_70 = { 0x010102ac, 0x010102ad };

	public static int[] STYLEABLE_71 = { 0x7f040047, 0x7f040048, 0x7f040049,
			0x7f04004a };

	public static int[] STYLEABLE_72 = { 0x7f0402cc, 0x7f0402cd, 0x7f0402ce,
			0x7f0402cf, 0x7f0402d0, 0x7f0402d1 };

	public static int[] STYLEABLE_73 = { 0x01010220, 0x0101048c, 0x7f0403c0,
			0x7f0403c1, 0x7f0403c2, 0x7f0403c3 };

	/**
	 * 22 entries, slots 0 to 21. 0x7f040184 is slot 9 here.
	 */
	public static int[] STYLEABLE_74 = { 0x010100d4, 0x010101b7, 0x010101b8,
			0x010101b9, 0x010101ba, 0x010101e5, 0x7f04004e, 0x7f04004f,
			0x7f040130, 0x7f040184, 0x7f04020f, 0x7f040211, 0x7f040212,
			0x7f040213, 0x7f040215, 0x7f040216, 0x7f040395, 0x7f0403ab,
			0x7f0403b3, 0x7f0403f7, 0x7f0403f8, 0x7f040498 };

	public static int[] STYLEABLE_75 = { 0x7f0400a5, 0x7f0403a8, 0x7f0403c6 };

	public static int[] STYLEABLE_76 = { 0x0101020d, 0x7f04014a, 0x7f04014b,
			0x7f04014c, 0x7f04014d, 0x7f040348, 0x7f040386, 0x7f0404db,
			0x7f0404dc, 0x7f0404dd };

	public static int[] STYLEABLE_77 = { 0x010101b7, 0x010101b8, 0x010101b9,
			0x010101ba, 0x7f040233, 0x7f04023f, 0x7f040240, 0x7f040247,
			0x7f040248, 0x7f04024c };

	public static int[] STYLEABLE_78 = { 0x010101e5, 0x7f040090, 0x7f0400a7,
			0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f040395,
			0x7f0403ab, 0x7f0403b3, 0x7f0403ec, 0x7f0403f7, 0x7f0403f8 };

	public static int[] STYLEABLE_79 = { 0x01010107, 0x7f040081, 0x7f040083,
			0x7f040085, 0x7f040086, 0x7f04008b, 0x7f04009f, 0x7f0400ae,
			0x7f040197, 0x7f04019d, 0x7f0404bd };

	public static int[] STYLEABLE_80 = { 0x7f0403ed, 0x7f0403ee };

	public static int[] STYLEABLE_81 = { 0x7f040159, 0x7f04015b, 0x7f04015c,
			0x7f04015e, 0x7f040258 };

	public static int[] STYLEABLE_82 = { 0x7f04008b, 0x7f0404bd };

	public static int[] STYLEABLE_83 = { 0x7f0403ab, 0x7f0403b3 };

	public static int[] STYLEABLE_84 = { 0x7f040477, 0x7f040478, 0x7f040479,
			0x7f0404aa, 0x7f0404ab, 0x7f0404ac };

	/**
	 * Differs from STYLEABLE_86 only at slot 0; slots 1 and 2 hold the same values in both arrays,
	 * so indices 1 and 2 read equal values from either.
	 */
	public static int[] STYLEABLE_85 = { 0x010104b6, 0x0101057f, 0x7f0402a5 };

	public static int[] STYLEABLE_86 = { 0x01010034, 0x0101057f, 0x7f0402a5 };

	public static int[] STYLEABLE_87 = { 0x7f0400d1, 0x7f040251 };

	public static int[] STYLEABLE_88 = { 0x7f0402be, 0x7f0402c0, 0x7f040342,
			0x7f040400, 0x7f04048a };

	public static int[] STYLEABLE_89 = { 0x0101000e, 0x010100d0, 0x01010194,
			0x010101de, 0x010101df, 0x010101e0 };

	/**
	 * 23 entries, slots 0 to 22, starting with thirteen 0x0101... values before the 0x7f04... run
	 * begins at slot 13.
	 */
	public static int[] STYLEABLE_90 = { 0x01010002, 0x0101000e, 0x010100d0,
			0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
			0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f,
			0x7f04000f, 0x7f040023, 0x7f040025, 0x7f04002f, 0x7f040119,
			0x7f040215, 0x7f040216, 0x7f04034a, 0x7f0403b8, 0x7f0404a0 };

	public static int[] STYLEABLE_91 = { 0x010100ae, 0x0101012c, 0x0101012d,
			0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f040379,
			0x7f0403f9 };

	public static int[] STYLEABLE_92 = { 0x7f040309, 0x7f04030a, 0x7f04030b,
			0x7f04030c, 0x7f04030d, 0x7f04030e };

	public static int[] STYLEABLE_93 = { 0x7f040032, 0x7f040033, 0x7f04016f,
			0x7f040336, 0x7f040338, 0x7f040364, 0x7f04037f, 0x7f040380,
			0x7f040381, 0x7f0404b3 };

	public static int[] STYLEABLE_94 = { 0x7f04034c, 0x7f04034f };

	public static int[] STYLEABLE_95 = { 0x7f040037, 0x7f04013d, 0x7f04025a,
			0x7f04030f, 0x7f040337, 0x7f0403bc };

	public static int[] STYLEABLE_96 = { 0x7f04014e, 0x7f04025b };

	public static int[] STYLEABLE_97 = { 0x7f04042c, 0x7f04042d, 0x7f04042e };

	public static int[] STYLEABLE_98 = { 0x01010155, 0x01010159, 0x010101a5,
			0x7f0402c1, 0x7f0403ab };

	public static int[] STYLEABLE_99 = { 0x7f04004e, 0x7f040184, 0x7f040231,
			0x7f040232, 0x7f040237, 0x7f040238, 0x7f04023c, 0x7f04023d,
			0x7f04023e, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f040256,
			0x7f040300 };

	public static int[] STYLEABLE_100 = { 0x7f0401fc, 0x7f04023a, 0x7f040302,
			0x7f040355, 0x7f04035b };

	/**
	 * 35 entries, slots 0 to 34. It begins with the same value as STYLEABLE_2, so index 0 reads
	 * 0x010100b3 from both.
	 */
	public static int[] STYLEABLE_101 = { 0x010100b3, 0x010100d4, 0x010100dd,
			0x0101011f, 0x7f04006b, 0x7f04015b, 0x7f04015c, 0x7f04017a,
			0x7f040184, 0x7f0401fc, 0x7f040232, 0x7f040234, 0x7f040236,
			0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023e, 0x7f04023f,
			0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244,
			0x7f040245, 0x7f040249, 0x7f04024c, 0x7f04024d, 0x7f040300,
			0x7f0403ab, 0x7f0403b3, 0x7f0403fa, 0x7f0403fb, 0x7f0403fc,
			0x7f0403fd, 0x7f0404a1 };

	public static int[] STYLEABLE_102 = { 0x7f0400ce, 0x7f04042b };

	/**
	 * 19 entries, slots 0 to 18; its last value, 0x7f0404a4, is at slot 18.
	 */
	public static int[] STYLEABLE_103 = { 0x7f04003c, 0x7f04016a, 0x7f04016d,
			0x7f04016e, 0x7f0402a4, 0x7f0402f6, 0x7f0402fd, 0x7f04033c,
			0x7f040346, 0x7f040351, 0x7f040396, 0x7f0403db, 0x7f0403dc,
			0x7f0403dd, 0x7f0403de, 0x7f0403df, 0x7f0404a2, 0x7f0404a3,
			0x7f0404a4 };

	public static int[] STYLEABLE_104 = { 0x01010176, 0x010102c9, 0x7f040352 };

	public static int[] STYLEABLE_105 = { 0x7f0403e9 };

	public static int[] STYLEABLE_106 = { 0x010100dc, 0x0101031f, 0x7f040284,
			0x7f040337, 0x7f0404c8 };

	public static int[] STYLEABLE_107 = { 0x7f0402e8 };

	public static int[] STYLEABLE_108 = { 0x7f040306, 0x7f0404c0 };

	public static int[] STYLEABLE_109 = { 0x7f040354, 0x7f04035a };

	public static int[] STYLEABLE_110 = { 0x010100c4, 0x010100eb, 0x010100f1,
			0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0401be, 0x7f0401bf,
			0x7f04025c, 0x7f040394, 0x7f0403cc, 0x7f0403e1 };

	public static int[] STYLEABLE_111 = { 0x7f04022b };

	public static int[] STYLEABLE_112 = { 0x7f040061 };

	public static int[] STYLEABLE_113 = { 0x010100da, 0x0101011f, 0x01010220,
			0x01010264, 0x7f0400d3, 0x7f040110, 0x7f04014f, 0x7f0401f8,
			0x7f040217, 0x7f040259, 0x7f040382, 0x7f040383, 0x7f04039f,
			0x7f0403a0, 0x7f0403fe, 0x7f040407, 0x7f0404c9 };

	public static int[] STYLEABLE_114 = { 0x7f04012b, 0x7f04012c, 0x7f04012d,
			0x7f04012e, 0x7f04012f, 0x7f040131, 0x7f040132, 0x7f040133,
			0x7f040134, 0x7f040135 };

	public static int[] STYLEABLE_115 = { 0x7f040120, 0x7f040121, 0x7f040122,
			0x7f040123, 0x7f040124, 0x7f040125, 0x7f040126, 0x7f0403ab,
			0x7f0403b3, 0x7f0403f7, 0x7f0403f8 };

	/**
	 * 22 entries, slots 0 to 21; five 0x0101... values fill slots 0 to 4.
	 */
	public static int[] STYLEABLE_116 = { 0x0101000e, 0x01010024, 0x01010146,
			0x010102de, 0x010102df, 0x7f0401fa, 0x7f0401fb, 0x7f040254,
			0x7f040255, 0x7f040475, 0x7f040476, 0x7f04047a, 0x7f04047b,
			0x7f04047c, 0x7f040480, 0x7f040481, 0x7f040482, 0x7f040486,
			0x7f0404a6, 0x7f0404a7, 0x7f0404a8, 0x7f0404ad };

	public static int[] STYLEABLE_117 = { 0x7f0403c9, 0x7f0403ca, 0x7f0403cb };

	public static int[] STYLEABLE_118 = { 0x0101011f, 0x7f040024, 0x7f040035,
			0x7f04004b, 0x7f04004e, 0x7f04004f, 0x7f040184, 0x7f0402f7,
			0x7f0403ab, 0x7f0403b3 };

	public static int[] STYLEABLE_119 = { 0x010100b2, 0x01010176, 0x0101017b,
			0x01010262, 0x7f040374 };

	public static int[] STYLEABLE_120 = { 0x010100d0, 0x7f040117 };

	/**
	 * Same six values in the same order as STYLEABLE_8, but a separate object; an index valid for
	 * one is valid for the other and reads the same value, as long as neither array has been
	 * written to.
	 */
	public static int[] STYLEABLE_121 = { 0x0101011c, 0x01010194, 0x01010195,
			0x01010196, 0x0101030c, 0x0101030d };

	public static int[] STYLEABLE_122 = { 0x01010199 };

	public static int[] STYLEABLE_123 = { 0x7f040150 };

	public static int[] STYLEABLE_124 = { 0x01010124, 0x01010125, 0x01010142,
			0x7f0403bd, 0x7f0403da, 0x7f040409, 0x7f04040a, 0x7f04040c,
			0x7f04047d, 0x7f04047e, 0x7f04047f, 0x7f0404a5, 0x7f0404af,
			0x7f0404b0 };

	public static int[] STYLEABLE_125 = { 0x7f0404bd };

	public static int[] STYLEABLE_126 = { 0x01010002, 0x010100f2, 0x0101014f };

	/**
	 * 26 entries, slots 0 to 25. All are 0x7f04... values in rising order, so the array ends at
	 * 0x7f040429 in slot 25.
	 */
	public static int[] STYLEABLE_127 = { 0x7f04040e, 0x7f04040f, 0x7f040410,
			0x7f040411, 0x7f040412, 0x7f040413, 0x7f040414, 0x7f040415,
			0x7f040416, 0x7f040417, 0x7f040418, 0x7f040419, 0x7f04041a,
			0x7f04041b, 0x7f04041c, 0x7f04041d, 0x7f04041e, 0x7f04041f,
			0x7f040420, 0x7f040421, 0x7f040422, 0x7f040423, 0x7f040425,
			0x7f040427, 0x7f040428, 0x7f040429 };

	public static int[] STYLEABLE_128 = { 0x01010095, 0x01010096, 0x01010097,
			0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
			0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f0401e7,
			0x7f0401f1, 0x7f04042f, 0x7f040466 };

	public static int[] STYLEABLE_129 = { 0x7f040461 };

	/**
	 * Exactly 67 entries, slots 0 to 66, so the largest index value in the class, 66, lands on its
	 * last entry, 0x7f040406. Inserting an entry anywhere shifts every later slot by one, and
	 * removing one makes index 66 out of range.
	 */
	public static int[] STYLEABLE_130 = { 0x0101000e, 0x0101009a, 0x0101011f,
			0x0101013f, 0x01010150, 0x01010157, 0x0101015a, 0x7f040070,
			0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
			0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007a,
			0x7f040136, 0x7f040137, 0x7f040138, 0x7f040139, 0x7f04013a,
			0x7f04013b, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190,
			0x7f040191, 0x7f040192, 0x7f040198, 0x7f040199, 0x7f04019a,
			0x7f04019b, 0x7f04019c, 0x7f04019e, 0x7f04019f, 0x7f0401a2,
			0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040206,
			0x7f040207, 0x7f040208, 0x7f040209, 0x7f04035f, 0x7f040360,
			0x7f040361, 0x7f040362, 0x7f040363, 0x7f04036d, 0x7f04036e,
			0x7f04036f, 0x7f040376, 0x7f040377, 0x7f040378, 0x7f0403ab,
			0x7f0403b3, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f0403e6,
			0x7f0403e7, 0x7f040404, 0x7f040405, 0x7f040406 };

	public static int[] STYLEABLE_131 = { 0x01010034, 0x7f040194, 0x7f040195 };

	/**
	 * 30 entries, slots 0 to 29. Slots 5 to 10 hold the same six values as slots 3 to 8 of
	 * STYLEABLE_1.
	 */
	public static int[] STYLEABLE_132 = { 0x010100af, 0x01010140, 0x7f040082,
			0x7f0400db, 0x7f0400dc, 0x7f04011a, 0x7f04011b, 0x7f04011c,
			0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f0402bd, 0x7f0402bf,
			0x7f0402f8, 0x7f040300, 0x7f040340, 0x7f040341, 0x7f040374,
			0x7f0403ff, 0x7f040401, 0x7f040402, 0x7f040489, 0x7f04048d,
			0x7f04048e, 0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492,
			0x7f040494, 0x7f040495 };

	/**
	 * Eight entries, slots 0 to 7; its final entry, 0x7f04004e, is the value that opens
	 * STYLEABLE_22 and STYLEABLE_99.
	 */
	public static int[] STYLEABLE_133 = { 0x01010034, 0x01010098, 0x010100d5,
			0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f04004e };

	public static int[] STYLEABLE_134 = { 0x01010320, 0x01010321, 0x01010322,
			0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327,
			0x01010328, 0x010103fa, 0x01010440, 0x7f0404b1 };

	public static int[] STYLEABLE_135 = { 0x010100d0, 0x7f040043, 0x7f040113,
			0x7f040114, 0x7f04017f, 0x7f04025b, 0x7f040334, 0x7f040364,
			0x7f0403e2, 0x7f0404b2, 0x7f0404b4 };

	public static int[] STYLEABLE_136 = { 0x7f040117, 0x7f04038f, 0x7f040390,
			0x7f040391, 0x7f040392 };

	public static int[] STYLEABLE_137 = { 0x01010000, 0x010100da, 0x7f040356,
			0x7f040359, 0x7f040473 };

	public static int[] STYLEABLE_138 = { 0x010100d4, 0x7f04004e, 0x7f04004f };

	/**
	 * Its single value also opens STYLEABLE_38, 39, 41, 66 and 110, so index 0 reads 0x010100c4
	 * from any of them.
	 */
	public static int[] STYLEABLE_139 = { 0x010100c4 };

	/**
	 * The last array has three entries, slots 0 to 2. Its first two values are the only entries of
	 * STYLEABLE_9 that it shares with other small arrays: 0x010100d0 also appears in STYLEABLE_55
	 * and STYLEABLE_120.
	 */
	public static int[] STYLEABLE_140 = { 0x010100d0, 0x010100f2, 0x010100f3 };
}

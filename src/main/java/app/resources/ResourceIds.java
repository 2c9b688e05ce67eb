/*
 * Holds fixed integer tables: 135 public int arrays, attrSet1 to attrSet135, each listing
 * attribute identifiers in a set order, plus int constants that name positions inside some of
 * those arrays. A caller takes one array, reads its values into a result of the same length, and
 * then uses an ATTR_SET_n_INDEX_i constant to pick the slot for one attribute, so an array and its
 * index constants only work as a pair. Nothing is computed at run time: the arrays are filled once
 * when the class is initialized, and the index constants are compile-time values. The class keeps
 * no instance state.
 */
package app.resources;

// Styleable attribute sets; each ATTR_SET_n_INDEX_i constant is the position of an attribute within attrSetn.
public final class ResourceIds {
   /**
    * attrSet1 has 29 values, listed in ascending order. Lookups go purely by position, so
    * inserting or removing a value here moves every later value and would leave any index constant
    * for this set pointing at the wrong attribute. Several of its values also appear in
    * attrSet127, such as the run 2130903341 to 2130903346 and 2130904220, but at other positions,
    * so a position in one array says nothing about the other.
    */
   public static final int[] attrSet1 = {2130903116,2130903123,2130903124,2130903341,2130903342,2130903343,2130903344,2130903345,2130903346,2130903385,2130903404,2130903405,2130903440,2130903550,2130903557,2130903566,2130903567,2130903571,2130903594,2130903615,2130903802,2130903910,2130903961,2130903968,2130903969,2130904087,2130904091,2130904220,2130904233};
   /**
    * Worked example: attrSet26 starts with seven smaller values at slots 0 to 6, so slot 8 holds
    * 2130903215, the second value of the larger run. Every index constant in this class holds
    * exactly the number written after INDEX in its name. Because these are static final ints with
    * constant initializers, the Java compiler copies their values into the classes that use them.
    * After a value changes here, those classes must be recompiled, or they keep the old number.
    */
   public static final int ATTR_SET_26_INDEX_8 = 8;
   public static final int ATTR_SET_31_INDEX_2 = 2;
   public static final int ATTR_SET_73_INDEX_8 = 8;
   public static final int ATTR_SET_113_INDEX_3 = 3;
   public static final int ATTR_SET_123_INDEX_12 = 12;
   /**
    * attrSet125 has 67 values, so valid slots run from 0 to 66. Slot 47 holds 2130903939: slots 0
    * to 6 are the seven smaller values, and the run 2130903938 to 2130903942 starts at slot 46.
    */
   public static final int ATTR_SET_125_INDEX_47 = 47;
   public static final int ATTR_SET_23_INDEX_6 = 6;
   public static final int ATTR_SET_26_INDEX_34 = 34;
   public static final int ATTR_SET_71_INDEX_4 = 4;
   public static final int ATTR_SET_76_INDEX_1 = 1;
   /**
    * attrSet109 holds ten consecutive-looking values, with a gap at 2130903364. Slot 0 is
    * 2130903359. Its constants, spread through this class, cover slots 0 to 9, so every entry of
    * that array has a name.
    */
   public static final int ATTR_SET_109_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_12 = 12;
   public static final int ATTR_SET_125_INDEX_21 = 21;
   /**
    * A one-element array, so only slot 0 can be read. The same value 16842931 also opens
    * attrSet40, attrSet65 and attrSet96, each a separate array object.
    */
   public static final int[] attrSet2 = {16842931};
   public static final int ATTR_SET_26_INDEX_9 = 9;
   public static final int ATTR_SET_31_INDEX_3 = 3;
   public static final int ATTR_SET_73_INDEX_9 = 9;
   public static final int ATTR_SET_113_INDEX_4 = 4;
   public static final int ATTR_SET_123_INDEX_14 = 14;
   public static final int ATTR_SET_125_INDEX_48 = 48;
   public static final int ATTR_SET_23_INDEX_7 = 7;
   public static final int ATTR_SET_26_INDEX_35 = 35;
   public static final int ATTR_SET_71_INDEX_5 = 5;
   public static final int ATTR_SET_76_INDEX_2 = 2;
   public static final int ATTR_SET_109_INDEX_1 = 1;
   public static final int ATTR_SET_122_INDEX_13 = 13;
   public static final int ATTR_SET_125_INDEX_22 = 22;
   /**
    * Single value 16843071. Inside attrSet25 and attrSet35 the same number sits at slots 0 and 11,
    * which shows that a shared value does not mean a shared position.
    */
   public static final int[] attrSet3 = {16843071};
   public static final int ATTR_SET_26_INDEX_10 = 10;
   public static final int ATTR_SET_31_INDEX_4 = 4;
   public static final int ATTR_SET_113_INDEX_5 = 5;
   public static final int ATTR_SET_125_INDEX_49 = 49;
   public static final int ATTR_SET_23_INDEX_8 = 8;
   public static final int ATTR_SET_26_INDEX_36 = 36;
   public static final int ATTR_SET_71_INDEX_6 = 6;
   public static final int ATTR_SET_109_INDEX_2 = 2;
   public static final int ATTR_SET_122_INDEX_14 = 14;
   public static final int ATTR_SET_125_INDEX_23 = 23;
   /**
    * attrSet4 is empty. A lookup with it asks for no attributes and returns a result of length 0,
    * and any index into that result throws ArrayIndexOutOfBoundsException. No index constant in
    * this class names set 4.
    */
   public static final int[] attrSet4 = {};
   /**
    * The order of declarations among these constants does not matter to the code. Compile-time
    * constants have no initialization order, and the arrays do not refer to them. Constants for
    * one set are therefore scattered through the class and have to be found by their names.
    */
   public static final int ATTR_SET_26_INDEX_11 = 11;
   public static final int ATTR_SET_31_INDEX_5 = 5;
   public static final int ATTR_SET_74_INDEX_0 = 0;
   public static final int ATTR_SET_113_INDEX_6 = 6;
   public static final int ATTR_SET_124_INDEX_0 = 0;
   public static final int ATTR_SET_125_INDEX_50 = 50;
   public static final int ATTR_SET_23_INDEX_9 = 9;
   public static final int ATTR_SET_26_INDEX_37 = 37;
   public static final int ATTR_SET_71_INDEX_7 = 7;
   public static final int ATTR_SET_109_INDEX_3 = 3;
   public static final int ATTR_SET_122_INDEX_15 = 15;
   public static final int ATTR_SET_125_INDEX_24 = 24;
   public static final int ATTR_SET_19_INDEX_0 = 0;
   public static final int ATTR_SET_26_INDEX_12 = 12;
   public static final int ATTR_SET_31_INDEX_6 = 6;
   public static final int ATTR_SET_74_INDEX_1 = 1;
   public static final int ATTR_SET_113_INDEX_7 = 7;
   public static final int ATTR_SET_125_INDEX_51 = 51;
   public static final int ATTR_SET_23_INDEX_10 = 10;
   public static final int ATTR_SET_26_INDEX_39 = 39;
   public static final int ATTR_SET_71_INDEX_8 = 8;
   public static final int ATTR_SET_78_INDEX_0 = 0;
   public static final int ATTR_SET_109_INDEX_4 = 4;
   public static final int ATTR_SET_122_INDEX_16 = 16;
   public static final int ATTR_SET_125_INDEX_25 = 25;
   /**
    * attrSet5 shares five of its six values with attrSet1: 2130903116, 2130903123, 2130903550,
    * 2130904091 and 2130904233. Only 2130903264 is new. In attrSet5 the shared values fill slots
    * 0, 1, 3, 4 and 5, while in attrSet1 the same values sit at slots 0, 1, 13, 26 and 28.
    */
   public static final int[] attrSet5 = {2130903116,2130903123,2130903264,2130903550,2130904091,2130904233};
   public static final int[] attrSet6 = {2130903462,2130903600};
   public static final int ATTR_SET_19_INDEX_1 = 1;
   public static final int ATTR_SET_26_INDEX_13 = 13;
   public static final int ATTR_SET_31_INDEX_7 = 7;
   public static final int ATTR_SET_74_INDEX_2 = 2;
   /**
    * Slot 0 of attrSet125 is 16842766, the first of its seven smaller values. The constants for
    * set 125 run in two interleaved sequences through the class, one counting 0 to 36 and one
    * counting 41 to 66.
    */
   public static final int ATTR_SET_125_INDEX_0 = 0;
   public static final int ATTR_SET_125_INDEX_52 = 52;
   public static final int ATTR_SET_23_INDEX_11 = 11;
   public static final int ATTR_SET_26_INDEX_40 = 40;
   public static final int ATTR_SET_71_INDEX_9 = 9;
   public static final int ATTR_SET_78_INDEX_1 = 1;
   public static final int ATTR_SET_109_INDEX_5 = 5;
   public static final int ATTR_SET_122_INDEX_17 = 17;
   public static final int ATTR_SET_125_INDEX_26 = 26;
   /**
    * Eight values: one smaller value at slot 0, followed by seven larger ones. No index constant
    * in this class names set 7, so callers of this array index it by other means.
    */
   public static final int[] attrSet7 = {16842994,2130903181,2130903182,2130903790,2130903791,2130903905,2130904034,2130904042};
   public static final int ATTR_SET_19_INDEX_2 = 2;
   public static final int ATTR_SET_26_INDEX_14 = 14;
   public static final int ATTR_SET_31_INDEX_8 = 8;
   public static final int ATTR_SET_74_INDEX_3 = 3;
   public static final int ATTR_SET_125_INDEX_1 = 1;
   public static final int ATTR_SET_125_INDEX_53 = 53;
   public static final int ATTR_SET_23_INDEX_12 = 12;
   public static final int ATTR_SET_26_INDEX_41 = 41;
   public static final int ATTR_SET_71_INDEX_10 = 10;
   public static final int ATTR_SET_109_INDEX_6 = 6;
   public static final int ATTR_SET_122_INDEX_18 = 18;
   public static final int ATTR_SET_125_INDEX_27 = 27;
   /**
    * attrSet8 holds the same six values in the same order as attrSet116, yet the two are separate
    * array objects. A comparison with == between them is false, while java.util.Arrays.equals is
    * true. Only the reference is final, so the array object itself is shared by every reader of
    * this field.
    */
   public static final int[] attrSet8 = {16843036,16843156,16843157,16843158,16843532,16843533};
   public static final int ATTR_SET_19_INDEX_3 = 3;
   public static final int ATTR_SET_26_INDEX_15 = 15;
   public static final int ATTR_SET_31_INDEX_9 = 9;
   public static final int ATTR_SET_74_INDEX_4 = 4;
   public static final int ATTR_SET_125_INDEX_2 = 2;
   public static final int ATTR_SET_125_INDEX_54 = 54;
   public static final int ATTR_SET_23_INDEX_13 = 13;
   public static final int ATTR_SET_71_INDEX_11 = 11;
   public static final int ATTR_SET_79_INDEX_0 = 0;
   public static final int ATTR_SET_109_INDEX_7 = 7;
   public static final int ATTR_SET_122_INDEX_19 = 19;
   public static final int ATTR_SET_125_INDEX_28 = 28;
   /**
    * The value 16843161 sits at slot 1 here, at slot 0 in attrSet10 and as the only entry of
    * attrSet117. The constant ATTR_SET_27_INDEX_1 and its neighbours belong to attrSet27, not to
    * these arrays.
    */
   public static final int[] attrSet9 = {16842960,16843161};
   public static final int ATTR_SET_19_INDEX_4 = 4;
   public static final int ATTR_SET_26_INDEX_16 = 16;
   public static final int ATTR_SET_31_INDEX_10 = 10;
   public static final int ATTR_SET_74_INDEX_5 = 5;
   public static final int ATTR_SET_125_INDEX_3 = 3;
   public static final int ATTR_SET_125_INDEX_55 = 55;
   public static final int ATTR_SET_23_INDEX_14 = 14;
   /**
    * attrSet27 has seven values. Its constants cover slots 0 to 6, so slot 6 is the last one and
    * holds 2130904044. Index 7 would already be past the end.
    */
   public static final int ATTR_SET_27_INDEX_0 = 0;
   public static final int ATTR_SET_71_INDEX_12 = 12;
   public static final int ATTR_SET_79_INDEX_1 = 1;
   public static final int ATTR_SET_109_INDEX_8 = 8;
   public static final int ATTR_SET_122_INDEX_20 = 20;
   public static final int ATTR_SET_125_INDEX_29 = 29;
   public static final int[] attrSet10 = {16843161,16843849,16843850,16843851};
   public static final int ATTR_SET_19_INDEX_5 = 5;
   public static final int ATTR_SET_26_INDEX_17 = 17;
   public static final int ATTR_SET_31_INDEX_11 = 11;
   public static final int ATTR_SET_74_INDEX_6 = 6;
   public static final int ATTR_SET_125_INDEX_4 = 4;
   public static final int ATTR_SET_125_INDEX_56 = 56;
   public static final int ATTR_SET_23_INDEX_15 = 15;
   public static final int ATTR_SET_27_INDEX_1 = 1;
   public static final int ATTR_SET_71_INDEX_13 = 13;
   public static final int ATTR_SET_109_INDEX_9 = 9;
   public static final int ATTR_SET_122_INDEX_21 = 21;
   public static final int ATTR_SET_125_INDEX_30 = 30;
   /**
    * attrSet11 has eight values, and its constants ATTR_SET_11_INDEX_0 to ATTR_SET_11_INDEX_7
    * cover every slot. For example, slot 0 is 16842964 and slot 7 is 2130904076. Adding a value at
    * the end needs a new constant for index 8. Inserting one earlier would shift all the later
    * slots.
    */
   public static final int[] attrSet11 = {16842964,16843919,16844096,2130903440,2130903463,2130903780,2130903781,2130904076};
   public static final int ATTR_SET_19_INDEX_6 = 6;
   public static final int ATTR_SET_26_INDEX_18 = 18;
   public static final int ATTR_SET_31_INDEX_12 = 12;
   public static final int ATTR_SET_74_INDEX_7 = 7;
   public static final int ATTR_SET_125_INDEX_5 = 5;
   public static final int ATTR_SET_125_INDEX_59 = 59;
   public static final int ATTR_SET_23_INDEX_16 = 16;
   public static final int ATTR_SET_27_INDEX_2 = 2;
   public static final int ATTR_SET_71_INDEX_14 = 14;
   public static final int ATTR_SET_80_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_22 = 22;
   public static final int ATTR_SET_125_INDEX_31 = 31;
   public static final int ATTR_SET_19_INDEX_7 = 7;
   public static final int ATTR_SET_26_INDEX_19 = 19;
   public static final int ATTR_SET_31_INDEX_13 = 13;
   public static final int ATTR_SET_74_INDEX_8 = 8;
   public static final int ATTR_SET_125_INDEX_6 = 6;
   public static final int ATTR_SET_125_INDEX_60 = 60;
   public static final int ATTR_SET_11_INDEX_0 = 0;
   public static final int ATTR_SET_23_INDEX_17 = 17;
   public static final int ATTR_SET_27_INDEX_3 = 3;
   /**
    * attrSet45 has two values. Its slot 0, 2130903138, is also the sole entry of attrSet47, so
    * ATTR_SET_45_INDEX_0 and ATTR_SET_47_INDEX_0 both lead to that value, each through its own
    * array.
    */
   public static final int ATTR_SET_45_INDEX_0 = 0;
   public static final int ATTR_SET_71_INDEX_15 = 15;
   public static final int ATTR_SET_80_INDEX_1 = 1;
   public static final int ATTR_SET_110_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_23 = 23;
   public static final int ATTR_SET_125_INDEX_32 = 32;
   public static final int ATTR_SET_19_INDEX_8 = 8;
   public static final int ATTR_SET_26_INDEX_20 = 20;
   public static final int ATTR_SET_31_INDEX_14 = 14;
   public static final int ATTR_SET_74_INDEX_9 = 9;
   public static final int ATTR_SET_125_INDEX_7 = 7;
   public static final int ATTR_SET_125_INDEX_61 = 61;
   public static final int ATTR_SET_11_INDEX_1 = 1;
   public static final int ATTR_SET_23_INDEX_18 = 18;
   public static final int ATTR_SET_27_INDEX_4 = 4;
   public static final int ATTR_SET_45_INDEX_1 = 1;
   public static final int ATTR_SET_71_INDEX_16 = 16;
   public static final int ATTR_SET_80_INDEX_2 = 2;
   public static final int ATTR_SET_110_INDEX_1 = 1;
   public static final int ATTR_SET_122_INDEX_24 = 24;
   public static final int ATTR_SET_125_INDEX_33 = 33;
   public static final int ATTR_SET_19_INDEX_9 = 9;
   public static final int ATTR_SET_26_INDEX_21 = 21;
   public static final int ATTR_SET_31_INDEX_15 = 15;
   public static final int ATTR_SET_125_INDEX_8 = 8;
   public static final int ATTR_SET_125_INDEX_62 = 62;
   public static final int ATTR_SET_11_INDEX_2 = 2;
   public static final int ATTR_SET_23_INDEX_19 = 19;
   public static final int ATTR_SET_27_INDEX_5 = 5;
   /**
    * Set 71 uses index 19 here right after index 16 in the earlier run. attrSet71 has 21 values,
    * so slot 19 is 2130904021 and slot 20, the last, is 2130904079.
    */
   public static final int ATTR_SET_71_INDEX_19 = 19;
   public static final int ATTR_SET_110_INDEX_2 = 2;
   public static final int ATTR_SET_122_INDEX_25 = 25;
   public static final int ATTR_SET_125_INDEX_34 = 34;
   public static final int ATTR_SET_19_INDEX_10 = 10;
   public static final int ATTR_SET_26_INDEX_22 = 22;
   public static final int ATTR_SET_31_INDEX_16 = 16;
   public static final int ATTR_SET_75_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_0 = 0;
   public static final int ATTR_SET_125_INDEX_9 = 9;
   public static final int ATTR_SET_125_INDEX_63 = 63;
   public static final int ATTR_SET_11_INDEX_3 = 3;
   public static final int ATTR_SET_23_INDEX_20 = 20;
   public static final int ATTR_SET_27_INDEX_6 = 6;
   public static final int ATTR_SET_71_INDEX_20 = 20;
   public static final int ATTR_SET_81_INDEX_0 = 0;
   public static final int ATTR_SET_110_INDEX_3 = 3;
   public static final int ATTR_SET_125_INDEX_35 = 35;
   public static final int ATTR_SET_19_INDEX_11 = 11;
   public static final int ATTR_SET_26_INDEX_23 = 23;
   public static final int ATTR_SET_31_INDEX_17 = 17;
   public static final int ATTR_SET_75_INDEX_1 = 1;
   public static final int ATTR_SET_122_INDEX_1 = 1;
   public static final int ATTR_SET_125_INDEX_10 = 10;
   public static final int ATTR_SET_125_INDEX_64 = 64;
   public static final int ATTR_SET_11_INDEX_4 = 4;
   public static final int ATTR_SET_47_INDEX_0 = 0;
   public static final int ATTR_SET_81_INDEX_1 = 1;
   public static final int ATTR_SET_110_INDEX_4 = 4;
   public static final int ATTR_SET_123_INDEX_0 = 0;
   public static final int ATTR_SET_125_INDEX_36 = 36;
   public static final int ATTR_SET_26_INDEX_24 = 24;
   public static final int ATTR_SET_31_INDEX_18 = 18;
   public static final int ATTR_SET_75_INDEX_2 = 2;
   public static final int ATTR_SET_122_INDEX_2 = 2;
   public static final int ATTR_SET_125_INDEX_11 = 11;
   public static final int ATTR_SET_125_INDEX_65 = 65;
   public static final int ATTR_SET_11_INDEX_5 = 5;
   public static final int ATTR_SET_72_INDEX_0 = 0;
   public static final int ATTR_SET_81_INDEX_2 = 2;
   public static final int ATTR_SET_110_INDEX_5 = 5;
   public static final int ATTR_SET_123_INDEX_1 = 1;
   public static final int ATTR_SET_125_INDEX_37 = 37;
   public static final int ATTR_SET_26_INDEX_25 = 25;
   public static final int ATTR_SET_31_INDEX_19 = 19;
   public static final int ATTR_SET_75_INDEX_3 = 3;
   /**
    * attrSet102 is a one-element array, 2130903840, so index 0 is its only valid slot. The same
    * value appears at slot 1 of attrSet30.
    */
   public static final int ATTR_SET_102_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_3 = 3;
   public static final int ATTR_SET_125_INDEX_12 = 12;
   public static final int ATTR_SET_125_INDEX_66 = 66;
   public static final int ATTR_SET_11_INDEX_6 = 6;
   /**
    * Only this constant refers to set 25. attrSet25 begins with 16843071 and 16843072, so slot 3
    * is 2130903189, the second of its larger values.
    */
   public static final int ATTR_SET_25_INDEX_3 = 3;
   public static final int ATTR_SET_29_INDEX_0 = 0;
   public static final int ATTR_SET_48_INDEX_0 = 0;
   public static final int ATTR_SET_72_INDEX_1 = 1;
   public static final int ATTR_SET_110_INDEX_6 = 6;
   public static final int ATTR_SET_123_INDEX_2 = 2;
   public static final int ATTR_SET_125_INDEX_38 = 38;
   public static final int ATTR_SET_26_INDEX_26 = 26;
   public static final int ATTR_SET_31_INDEX_20 = 20;
   public static final int ATTR_SET_70_INDEX_0 = 0;
   public static final int ATTR_SET_75_INDEX_4 = 4;
   public static final int ATTR_SET_122_INDEX_4 = 4;
   public static final int ATTR_SET_125_INDEX_13 = 13;
   public static final int ATTR_SET_11_INDEX_7 = 7;
   public static final int ATTR_SET_29_INDEX_1 = 1;
   public static final int ATTR_SET_48_INDEX_1 = 1;
   public static final int ATTR_SET_72_INDEX_2 = 2;
   public static final int ATTR_SET_110_INDEX_9 = 9;
   public static final int ATTR_SET_123_INDEX_3 = 3;
   public static final int ATTR_SET_125_INDEX_39 = 39;
   public static final int ATTR_SET_26_INDEX_27 = 27;
   public static final int ATTR_SET_31_INDEX_21 = 21;
   public static final int ATTR_SET_70_INDEX_1 = 1;
   public static final int ATTR_SET_75_INDEX_5 = 5;
   public static final int ATTR_SET_122_INDEX_5 = 5;
   public static final int ATTR_SET_125_INDEX_14 = 14;
   /**
    * Slot 0 of attrSet126 is 16842804. That same value also opens attrSet16, attrSet17, attrSet26,
    * attrSet81 and attrSet128. Slot 0 agrees across those arrays, but their later slots differ, so
    * an index constant from one set cannot be reused for another.
    */
   public static final int ATTR_SET_126_INDEX_0 = 0;
   public static final int ATTR_SET_26_INDEX_0 = 0;
   public static final int ATTR_SET_83_INDEX_0 = 0;
   public static final int ATTR_SET_110_INDEX_10 = 10;
   public static final int ATTR_SET_123_INDEX_4 = 4;
   public static final int ATTR_SET_125_INDEX_40 = 40;
   public static final int ATTR_SET_23_INDEX_0 = 0;
   public static final int ATTR_SET_26_INDEX_28 = 28;
   public static final int ATTR_SET_31_INDEX_22 = 22;
   public static final int ATTR_SET_70_INDEX_2 = 2;
   public static final int ATTR_SET_75_INDEX_6 = 6;
   public static final int ATTR_SET_122_INDEX_6 = 6;
   public static final int ATTR_SET_125_INDEX_15 = 15;
   public static final int ATTR_SET_126_INDEX_1 = 1;
   public static final int ATTR_SET_26_INDEX_1 = 1;
   /**
    * attrSet30 has three values, so ATTR_SET_30_INDEX_0 to ATTR_SET_30_INDEX_2 name all of them.
    * Slot 2 is 2130904016.
    */
   public static final int ATTR_SET_30_INDEX_0 = 0;
   public static final int ATTR_SET_73_INDEX_1 = 1;
   public static final int ATTR_SET_83_INDEX_1 = 1;
   public static final int ATTR_SET_123_INDEX_5 = 5;
   public static final int ATTR_SET_125_INDEX_41 = 41;
   public static final int ATTR_SET_23_INDEX_1 = 1;
   public static final int ATTR_SET_26_INDEX_29 = 29;
   public static final int ATTR_SET_75_INDEX_7 = 7;
   public static final int ATTR_SET_122_INDEX_7 = 7;
   public static final int ATTR_SET_125_INDEX_16 = 16;
   public static final int ATTR_SET_126_INDEX_2 = 2;
   public static final int ATTR_SET_13_INDEX_0 = 0;
   public static final int ATTR_SET_26_INDEX_3 = 3;
   public static final int ATTR_SET_30_INDEX_1 = 1;
   public static final int ATTR_SET_73_INDEX_2 = 2;
   public static final int ATTR_SET_83_INDEX_2 = 2;
   public static final int ATTR_SET_123_INDEX_6 = 6;
   public static final int ATTR_SET_125_INDEX_42 = 42;
   /**
    * attrSet12 has four values and no index constant in this class names set 12.
    */
   public static final int[] attrSet12 = {2130904070,2130904071,2130904073,2130904074};
   /**
    * attrSet13 has three values, and the constants ATTR_SET_13_INDEX_0, _1 and _2 cover all of
    * them. Slot 2 is 2130903776.
    */
   public static final int[] attrSet13 = {2130903774,2130903775,2130903776};
   public static final int ATTR_SET_23_INDEX_2 = 2;
   public static final int ATTR_SET_26_INDEX_30 = 30;
   public static final int ATTR_SET_32_INDEX_0 = 0;
   public static final int ATTR_SET_71_INDEX_0 = 0;
   /**
    * In attrSet75 slot 11 is 2130904078 and slot 12, named by the next set-75 constant, is
    * 2130904079, the last of its 13 values. Slots 8 to 10 have no named constant here.
    */
   public static final int ATTR_SET_75_INDEX_11 = 11;
   public static final int ATTR_SET_122_INDEX_8 = 8;
   public static final int ATTR_SET_125_INDEX_17 = 17;
   public static final int ATTR_SET_13_INDEX_1 = 1;
   public static final int ATTR_SET_26_INDEX_4 = 4;
   public static final int ATTR_SET_30_INDEX_2 = 2;
   public static final int ATTR_SET_51_INDEX_0 = 0;
   public static final int ATTR_SET_73_INDEX_3 = 3;
   public static final int ATTR_SET_83_INDEX_3 = 3;
   public static final int ATTR_SET_123_INDEX_7 = 7;
   public static final int ATTR_SET_125_INDEX_43 = 43;
   public static final int ATTR_SET_23_INDEX_3 = 3;
   public static final int ATTR_SET_26_INDEX_31 = 31;
   public static final int ATTR_SET_32_INDEX_1 = 1;
   public static final int ATTR_SET_71_INDEX_1 = 1;
   public static final int ATTR_SET_75_INDEX_12 = 12;
   public static final int ATTR_SET_107_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_9 = 9;
   public static final int ATTR_SET_125_INDEX_18 = 18;
   public static final int ATTR_SET_13_INDEX_2 = 2;
   public static final int ATTR_SET_26_INDEX_5 = 5;
   public static final int ATTR_SET_51_INDEX_1 = 1;
   public static final int ATTR_SET_73_INDEX_4 = 4;
   public static final int ATTR_SET_83_INDEX_4 = 4;
   /**
    * attrSet113 opens with its only smaller value, 16843039, at slot 0. Its eight slots, 0 to 7,
    * all have constants, and slot 7 is 2130903850.
    */
   public static final int ATTR_SET_113_INDEX_0 = 0;
   public static final int ATTR_SET_123_INDEX_8 = 8;
   public static final int ATTR_SET_125_INDEX_44 = 44;
   /**
    * Four values, one smaller then three larger. No constant in this class names set 14.
    */
   public static final int[] attrSet14 = {16843033,2130904061,2130904218,2130904219};
   public static final int ATTR_SET_23_INDEX_4 = 4;
   public static final int ATTR_SET_26_INDEX_32 = 32;
   public static final int ATTR_SET_71_INDEX_2 = 2;
   public static final int ATTR_SET_122_INDEX_10 = 10;
   public static final int ATTR_SET_125_INDEX_19 = 19;
   public static final int ATTR_SET_26_INDEX_6 = 6;
   public static final int ATTR_SET_31_INDEX_0 = 0;
   public static final int ATTR_SET_51_INDEX_2 = 2;
   public static final int ATTR_SET_73_INDEX_6 = 6;
   public static final int ATTR_SET_113_INDEX_1 = 1;
   public static final int ATTR_SET_123_INDEX_9 = 9;
   public static final int ATTR_SET_125_INDEX_45 = 45;
   public static final int[] attrSet15 = {16843074,2130904213,2130904214,2130904215};
   public static final int ATTR_SET_23_INDEX_5 = 5;
   public static final int ATTR_SET_26_INDEX_33 = 33;
   public static final int ATTR_SET_71_INDEX_3 = 3;
   public static final int ATTR_SET_76_INDEX_0 = 0;
   public static final int ATTR_SET_122_INDEX_11 = 11;
   public static final int ATTR_SET_125_INDEX_20 = 20;
   public static final int ATTR_SET_26_INDEX_7 = 7;
   public static final int ATTR_SET_31_INDEX_1 = 1;
   public static final int ATTR_SET_73_INDEX_7 = 7;
   public static final int ATTR_SET_113_INDEX_2 = 2;
   public static final int ATTR_SET_123_INDEX_10 = 10;
   public static final int ATTR_SET_125_INDEX_46 = 46;
   /**
    * attrSet16 has seven values, all in the smaller range, starting with 16842804.
    */
   public static final int[] attrSet16 = {16842804,16843117,16843118,16843119,16843120,16843666,16843667};
   /**
    * attrSet17 has 22 values. It shares 2130903527 and the last two values, 2130904133 and
    * 2130904188, with attrSet123, where they sit at slots 12, 14 and 15.
    */
   public static final int[] attrSet17 = {16842804,2130903109,2130903110,2130903111,2130903112,2130903113,2130903421,2130903422,2130903423,2130903424,2130903426,2130903427,2130903428,2130903429,2130903444,2130903493,2130903527,2130903536,2130903694,2130903783,2130904133,2130904188};
   /**
    * attrSet18 is one of the longest arrays in this class. It opens with two smaller values and
    * then a long ascending run. Because every slot is found by position, editing its middle shifts
    * all later positions.
    */
   public static final int[] attrSet18 = {16842839,16842926,2130903042,2130903043,2130903044,2130903045,2130903046,2130903047,2130903048,2130903049,2130903050,2130903051,2130903052,2130903053,2130903054,2130903056,2130903057,2130903058,2130903059,2130903060,2130903061,2130903062,2130903063,2130903064,2130903065,2130903066,2130903067,2130903068,2130903069,2130903070,2130903071,2130903072,2130903073,2130903074,2130903078,2130903084,2130903085,2130903086,2130903087,2130903108,2130903155,2130903174,2130903175,2130903176,2130903177,2130903178,2130903184,2130903185,2130903211,2130903221,2130903277,2130903278,2130903279,2130903281,2130903282,2130903283,2130903284,2130903301,2130903303,2130903314,2130903356,2130903401,2130903402,2130903403,2130903410,2130903415,2130903433,2130903434,2130903437,2130903438,2130903439,2130903566,2130903584,2130903786,2130903787,2130903788,2130903789,2130903792,2130903793,2130903794,2130903795,2130903796,2130903797,2130903798,2130903799,2130903800,2130903935,2130903936,2130903937,2130903960,2130903962,2130903976,2130903978,2130903979,2130903980,2130904011,2130904012,2130904013,2130904014,2130904053,2130904054,2130904099,2130904156,2130904158,2130904159,2130904160,2130904162,2130904163,2130904164,2130904165,2130904176,2130904177,2130904236,2130904237,2130904239,2130904240,2130904280,2130904295,2130904296,2130904297,2130904298,2130904299,2130904300,2130904301,2130904302,2130904303,2130904304};
   /**
    * attrSet19 has twelve values, and ATTR_SET_19_INDEX_0 to ATTR_SET_19_INDEX_11 name every one
    * of them. Slot 0 is 2130903117 and slot 11 is 2130904279.
    */
   public static final int[] attrSet19 = {2130903117,2130903127,2130903128,2130903130,2130903131,2130903132,2130903568,2130903569,2130903852,2130903916,2130904278,2130904279};
   public static final int[] attrSet20 = {16843065,2130903555,2130903595,2130903865,2130904024,2130904026,2130904251,2130904254,2130904256};
   public static final int[] attrSet21 = {2130903125,2130903440,2130903480,2130903481,2130903482,2130903483,2130903484,2130903558,2130903909,2130903928,2130903930,2130903931};
   public static final int[] attrSet22 = {16843072,2130903609};
   /**
    * attrSet23 has 22 values: three smaller ones at slots 0 to 2, then 19 larger ones. Its
    * constants name slots 0 to 20, where slot 20 is 2130904018.
    */
   public static final int[] attrSet23 = {16843039,16843040,16843840,2130903125,2130903140,2130903141,2130903142,2130903143,2130903144,2130903146,2130903147,2130903148,2130903543,2130903807,2130903808,2130903809,2130903928,2130903930,2130903931,2130903934,2130904018,2130904021};
   public static final int[] attrSet24 = {2130903091};
   public static final int[] attrSet25 = {16843071,16843072,2130903188,2130903189,2130903190,2130903192,2130903193,2130903194,2130903347,2130903348,2130903350,2130903351,2130903353};
   /**
    * attrSet26 has 42 values, so slots run from 0 to 41. Slot 41, named by ATTR_SET_26_INDEX_41,
    * is 2130904194.
    */
   public static final int[] attrSet26 = {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130903214,2130903215,2130903219,2130903220,2130903222,2130903223,2130903224,2130903226,2130903227,2130903228,2130903229,2130903230,2130903231,2130903232,2130903237,2130903238,2130903239,2130903241,2130903257,2130903258,2130903259,2130903260,2130903261,2130903262,2130903263,2130903454,2130903556,2130903572,2130903576,2130903994,2130904018,2130904021,2130904031,2130904178,2130904194};
   public static final int[] attrSet27 = {2130903213,2130903233,2130903234,2130903235,2130904015,2130904043,2130904044};
   public static final int[] attrSet28 = {2130903596,2130903598,2130903599};
   public static final int[] attrSet29 = {2130903253,2130903256};
   public static final int[] attrSet30 = {2130903254,2130903840,2130904016};
   /**
    * attrSet31 has 23 values. Its constants name slots 0 to 22, and the last of them,
    * ATTR_SET_31_INDEX_22, points at 2130904235. Slot 2 is 2130903270.
    */
   public static final int[] attrSet31 = {2130903268,2130903269,2130903270,2130903354,2130903465,2130903466,2130903467,2130903468,2130903469,2130903470,2130903471,2130903472,2130903479,2130903538,2130903857,2130904001,2130904003,2130904077,2130904220,2130904222,2130904223,2130904230,2130904235};
   public static final int[] attrSet32 = {2130903704,2130903705};
   public static final int[] attrSet33 = {16843173,16843551,16844359,2130903092,2130903690};
   public static final int[] attrSet34 = {16843015,2130903179,2130903186,2130903187};
   /**
    * attrSet35 and attrSet38 match up to slot 12, which holds 16843072. attrSet38 then inserts
    * 16843189 and 16843190 at slots 13 and 14, so 16843551 sits at slot 13 in attrSet35 but at
    * slot 15 in attrSet38. An index worked out for one of these arrays is off by at least two in
    * the other.
    */
   public static final int[] attrSet35 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130903095,2130903096,2130903135,2130903136,2130903137,2130903207,2130903336,2130903337,2130903419,2130903507,2130903508,2130903509,2130903510,2130903511,2130903512,2130903513,2130903514,2130903515,2130903516,2130903517,2130903518,2130903519,2130903521,2130903522,2130903523,2130903524,2130903525,2130903545,2130903706,2130903707,2130903708,2130903709,2130903710,2130903711,2130903712,2130903713,2130903714,2130903715,2130903716,2130903717,2130903718,2130903719,2130903720,2130903721,2130903722,2130903723,2130903724,2130903725,2130903726,2130903727,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903753,2130903754,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903767,2130903779,2130903899,2130903900,2130903943,2130903950,2130903958,2130903970,2130903971,2130903972,2130904259,2130904261,2130904263,2130904285};
   /**
    * attrSet36 overlaps heavily with attrSet35 but has extra smaller values early on, from
    * 16842965 to 16842969, so even the shared values land at different slots.
    */
   public static final int[] attrSet36 = {16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130903135,2130903136,2130903137,2130903207,2130903246,2130903247,2130903248,2130903249,2130903250,2130903333,2130903336,2130903337,2130903507,2130903508,2130903509,2130903510,2130903511,2130903512,2130903513,2130903514,2130903515,2130903516,2130903517,2130903518,2130903519,2130903521,2130903522,2130903523,2130903524,2130903525,2130903545,2130903697,2130903706,2130903707,2130903708,2130903709,2130903710,2130903711,2130903712,2130903713,2130903714,2130903715,2130903716,2130903717,2130903718,2130903719,2130903720,2130903721,2130903722,2130903723,2130903724,2130903725,2130903726,2130903727,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903753,2130903754,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903767,2130903772,2130903779};
   public static final int[] attrSet37 = {2130903339,2130903954};
   public static final int[] attrSet38 = {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130903095,2130903096,2130903135,2130903136,2130903137,2130903207,2130903332,2130903336,2130903337,2130903400,2130903419,2130903507,2130903508,2130903509,2130903510,2130903511,2130903512,2130903513,2130903514,2130903515,2130903516,2130903517,2130903518,2130903519,2130903521,2130903522,2130903523,2130903524,2130903525,2130903545,2130903706,2130903707,2130903708,2130903709,2130903710,2130903711,2130903712,2130903713,2130903714,2130903715,2130903716,2130903717,2130903718,2130903719,2130903720,2130903721,2130903722,2130903723,2130903725,2130903726,2130903727,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903740,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903748,2130903749,2130903750,2130903751,2130903753,2130903754,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903767,2130903779,2130903899,2130903900,2130903943,2130903950,2130903958,2130903972,2130904261,2130904263};
   public static final int[] attrSet39 = {2130903689,2130904075};
   public static final int[] attrSet40 = {16842931,2130903701,2130903702,2130903703,2130903752,2130903765,2130903766};
   public static final int[] attrSet41 = {2130903106,2130903379,2130903380,2130903381,2130903382,2130903383,2130903384,2130903386,2130903387,2130903388,2130903863};
   public static final int[] attrSet42 = {2130903101,2130903102,2130903133,2130903276,2130903425,2130903542,2130904051,2130904201};
   public static final int[] attrSet43 = {2130903440};
   public static final int[] attrSet44 = {2130903267,2130903440,2130903473,2130903556,2130904031,2130904038};
   public static final int[] attrSet45 = {2130903138,2130903139};
   public static final int[] attrSet46 = {16842766,2130903125,2130903126,2130903154,2130903440,2130903454,2130903485,2130903486,2130903556,2130903570,2130903854,2130903967,2130903994,2130904018,2130904021,2130904031,2130904273};
   public static final int[] attrSet47 = {2130903138};
   public static final int[] attrSet48 = {2130903626,2130903784};
   public static final int[] attrSet49 = {2130903528,2130903529,2130903530,2130903531,2130903532,2130903533,2130903534};
   public static final int[] attrSet50 = {16844082,16844083,16844095,16844143,16844144,2130903526,2130903535,2130903536,2130903537,2130904268};
   public static final int[] attrSet51 = {16843017,16843264,2130903539};
   public static final int[] attrSet52 = {16842755,16842960,16842961};
   public static final int[] attrSet53 = {16842755,16842961};
   public static final int[] attrSet54 = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
   public static final int[] attrSet55 = {16843173,16844052};
   public static final int[] attrSet56 = {2130903094,2130903149,2130903172,2130903355,2130903376,2130903585,2130903586,2130903588,2130903591,2130903926,2130903996,2130903997,2130903998,2130904287};
   public static final int[] attrSet57 = {2130903807,2130903808,2130903809,2130903928,2130903930,2130903931,2130903934};
   /**
    * attrSet58, attrSet59 and attrSet61 share many values. attrSet59 and attrSet61 are both 21
    * long and agree on slots 0 to 15. After that, 2130904289 sits at slot 16 in attrSet59 but at
    * slot 17 in attrSet61.
    */
   public static final int[] attrSet58 = {16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903378,2130903541,2130903899,2130903901,2130904259,2130904261,2130904263};
   public static final int[] attrSet59 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903378,2130903541,2130903899,2130903901,2130904261,2130904263,2130904289,2130904290,2130904291,2130904292,2130904293};
   public static final int[] attrSet60 = {2130903378,2130903419,2130903541,2130903687,2130903901,2130903943,2130903945,2130903946,2130903947,2130903948,2130904045,2130904261};
   public static final int[] attrSet61 = {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130903378,2130903541,2130903899,2130903901,2130904261,2130904263,2130904288,2130904289,2130904290,2130904291,2130904292};
   public static final int[] attrSet62 = {2130903541,2130903901,2130903902,2130903903,2130903918,2130903920,2130903921,2130904265,2130904266,2130904267,2130904282,2130904283,2130904284};
   /**
    * attrSet63 reuses the long 2130903706 to 2130903767 run seen in attrSet35 and attrSet36, but
    * with a shorter set of smaller values before it, so the run starts at a different slot.
    */
   public static final int[] attrSet63 = {16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130903135,2130903136,2130903137,2130903207,2130903336,2130903337,2130903545,2130903706,2130903707,2130903708,2130903709,2130903710,2130903711,2130903712,2130903713,2130903714,2130903715,2130903716,2130903717,2130903718,2130903719,2130903720,2130903721,2130903722,2130903723,2130903724,2130903725,2130903726,2130903727,2130903728,2130903729,2130903730,2130903731,2130903732,2130903733,2130903734,2130903735,2130903736,2130903737,2130903738,2130903739,2130903741,2130903742,2130903743,2130903744,2130903745,2130903746,2130903747,2130903748,2130903749,2130903750,2130903751,2130903753,2130903754,2130903758,2130903759,2130903760,2130903761,2130903762,2130903763,2130903764,2130903767,2130903779,2130903853,2130903859,2130903864,2130903869};
   public static final int[] attrSet64 = {16842927,16842948,16843046,16843047,16843048,2130903405,2130903413,2130903860,2130904030};
   public static final int[] attrSet65 = {16842931,16842996,16842997,16843137};
   public static final int[] attrSet66 = {2130903593,2130903597};
   public static final int[] attrSet67 = {16843436,16843437};
   public static final int[] attrSet68 = {2130903118,2130903119,2130903120,2130903121};
   public static final int[] attrSet69 = {2130903812,2130903813,2130903814,2130903815,2130903816,2130903817};
   public static final int[] attrSet70 = {16843296,2130904040,2130904041};
   /**
    * attrSet71 has 21 values. Slots 0 to 4 are 16842964 and 16843191 to 16843194, and slot 5 is
    * 16843237. Its constants name slots 0 to 16, then 19 and 20. For example, slot 16 is
    * 2130903994.
    */
   public static final int[] attrSet71 = {16842964,16843191,16843192,16843193,16843194,16843237,2130903125,2130903126,2130903364,2130903440,2130903571,2130903573,2130903574,2130903575,2130903577,2130903578,2130903994,2130904018,2130904021,2130904078,2130904079};
   public static final int[] attrSet72 = {2130903212,2130904015,2130904044};
   /**
    * attrSet73 has ten values, with 16843277 at slot 0 and 2130904309 at slot 9. Its constants
    * start at index 1, and slot 9 is named by ATTR_SET_73_INDEX_9.
    */
   public static final int[] attrSet73 = {16843277,2130903389,2130903390,2130903391,2130903392,2130903915,2130903977,2130904307,2130904308,2130904309};
   /**
    * attrSet74 has ten values, and ATTR_SET_74_INDEX_0 to ATTR_SET_74_INDEX_9 name all of them.
    * Slot 9 is 2130903632.
    */
   public static final int[] attrSet74 = {16843191,16843192,16843193,16843194,2130903607,2130903619,2130903620,2130903627,2130903628,2130903632};
   public static final int[] attrSet75 = {16843237,2130903191,2130903214,2130903216,2130903217,2130903218,2130903219,2130903994,2130904018,2130904021,2130904072,2130904078,2130904079};
   public static final int[] attrSet76 = {2130903186,2130903206,2130904274};
   public static final int[] attrSet77 = {2130903406,2130903411,2130903412,2130903414,2130903695};
   public static final int[] attrSet78 = {2130903186,2130904274};
   public static final int[] attrSet79 = {2130904018,2130904021};
   /**
    * attrSet80 and attrSet81 differ only at slot 0, 16843958 against 16842804. Slots 1 and 2
    * match, so ATTR_SET_80_INDEX_2 and ATTR_SET_81_INDEX_2 both reach 2130903783, each in its own
    * array.
    */
   public static final int[] attrSet80 = {16843958,16844159,2130903783};
   public static final int[] attrSet81 = {16842804,16844159,2130903783};
   public static final int[] attrSet82 = {2130903255,2130903688};
   public static final int[] attrSet83 = {2130903803,2130903805,2130903909,2130904088,2130904221};
   public static final int[] attrSet84 = {16842766,16842960,16843156,16843230,16843231,16843232};
   public static final int[] attrSet85 = {16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130903055,2130903075,2130903077,2130903093,2130903340,2130903577,2130903578,2130903917,2130904025,2130904242};
   public static final int[] attrSet86 = {16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130903966,2130904081};
   public static final int[] attrSet87 = {2130903870,2130903871,2130903872,2130903873,2130903874,2130903875};
   public static final int[] attrSet88 = {2130903095,2130903096,2130903419,2130903898,2130903900,2130903943,2130903970,2130903971,2130903972,2130904261};
   public static final int[] attrSet89 = {2130903919,2130903922};
   public static final int[] attrSet90 = {2130903099,2130903377,2130903697,2130903876,2130903899,2130904032};
   public static final int[] attrSet91 = {2130903393,2130903698};
   public static final int[] attrSet92 = {2130904130,2130904131,2130904132};
   public static final int[] attrSet93 = {16843093,16843097,16843173,2130903806,2130904018};
   public static final int[] attrSet94 = {2130903125,2130903440,2130903605,2130903606,2130903611,2130903612,2130903616,2130903617,2130903618,2130903630,2130903631,2130903632,2130903693,2130903861};
   public static final int[] attrSet95 = {2130903549,2130903614,2130903862,2130903928,2130903934};
   public static final int[] attrSet96 = {16842931,16842964,16842973,16843039,2130903157,2130903411,2130903412,2130903431,2130903440,2130903549,2130903606,2130903608,2130903610,2130903611,2130903612,2130903613,2130903618,2130903619,2130903620,2130903621,2130903622,2130903623,2130903624,2130903625,2130903629,2130903632,2130903633,2130903861,2130904018,2130904021,2130904082,2130904083,2130904084,2130904085,2130904245};
   public static final int[] attrSet97 = {2130903252,2130904129};
   public static final int[] attrSet98 = {2130903107,2130903416,2130903417,2130903418,2130903782,2130903849,2130903858,2130903904,2130903913,2130903924,2130903995,2130904056,2130904057,2130904058,2130904059,2130904060,2130904246,2130904247,2130904248};
   public static final int[] attrSet99 = {16843126,16843465,2130903925};
   public static final int[] attrSet100 = {2130904069};
   public static final int[] attrSet101 = {16842972,16843551,2130903740,2130903899,2130904285};
   public static final int[] attrSet102 = {2130903840};
   public static final int[] attrSet103 = {2130903866,2130904277};
   public static final int[] attrSet104 = {2130903927,2130903933};
   public static final int[] attrSet105 = {16842948,16842987,16842993,2130903487,2130903488,2130903489,2130903490,2130903491,2130903699,2130903992,2130904050,2130904062};
   public static final int[] attrSet106 = {2130903601};
   public static final int[] attrSet107 = {2130903145};
   public static final int[] attrSet108 = {16842970,16843039,16843296,16843364,2130903257,2130903331,2130903395,2130903544,2130903579,2130903696,2130903973,2130903974,2130904009,2130904010,2130904086,2130904095,2130904286};
   /**
    * Both attrSet109 and attrSet110 have their own index constants, and the two arrays share no
    * values.
    */
   public static final int[] attrSet109 = {2130903359,2130903360,2130903361,2130903362,2130903363,2130903365,2130903366,2130903367,2130903368,2130903369};
   /**
    * attrSet110 has 11 values, so slot 10, named by ATTR_SET_110_INDEX_10, is 2130904079. It holds
    * 2130903347 to 2130903353 without gaps, while attrSet25 skips 2130903349 and 2130903352.
    */
   public static final int[] attrSet110 = {2130903347,2130903348,2130903349,2130903350,2130903351,2130903352,2130903353,2130904018,2130904021,2130904078,2130904079};
   public static final int[] attrSet111 = {16842766,16842788,16843078,16843486,16843487,2130903547,2130903548,2130903691,2130903692,2130904202,2130904203,2130904204,2130904205,2130904206,2130904210,2130904211,2130904212,2130904216,2130904251,2130904252,2130904253,2130904255};
   public static final int[] attrSet112 = {2130904047,2130904048,2130904049};
   public static final int[] attrSet113 = {16843039,2130903076,2130903097,2130903122,2130903125,2130903126,2130903440,2130903850};
   public static final int[] attrSet114 = {16842930,16843126,16843131,16843362,2130903961};
   public static final int[] attrSet115 = {16842960,2130903338};
   /**
    * Same contents as attrSet8, declared as a separate array. Changing one of the two arrays
    * leaves the other unchanged.
    */
   public static final int[] attrSet116 = {16843036,16843156,16843157,16843158,16843532,16843533};
   public static final int[] attrSet117 = {16843161};
   public static final int[] attrSet118 = {2130903396};
   public static final int[] attrSet119 = {16843044,16843045,16843074,2130904033,2130904055,2130904097,2130904098,2130904100,2130904207,2130904208,2130904209,2130904250,2130904257,2130904258};
   public static final int[] attrSet120 = {2130904274};
   public static final int[] attrSet121 = {16842754,16842994,16843087};
   /**
    * attrSet122 has 26 values. Slots 0 to 21 hold 2130904101 to 2130904122, then 2130904124,
    * 2130904126, 2130904127 and 2130904128 follow. So ATTR_SET_122_INDEX_25 points at 2130904128,
    * not at a value 25 above the first.
    */
   public static final int[] attrSet122 = {2130904101,2130904102,2130904103,2130904104,2130904105,2130904106,2130904107,2130904108,2130904109,2130904110,2130904111,2130904112,2130904113,2130904114,2130904115,2130904116,2130904117,2130904118,2130904119,2130904120,2130904121,2130904122,2130904124,2130904126,2130904127,2130904128};
   /**
    * attrSet123 has 16 values. Slot 12 is 2130903527 and slot 14 is 2130904133, and both are named
    * by constants.
    */
   public static final int[] attrSet123 = {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130903527,2130903536,2130904133,2130904188};
   public static final int[] attrSet124 = {2130904183};
   /**
    * attrSet125 is the longest array with index constants, with 67 values. The largest constant
    * for it, ATTR_SET_125_INDEX_66, names the last slot, which holds 2130904094.
    */
   public static final int[] attrSet125 = {16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130903161,2130903162,2130903163,2130903164,2130903165,2130903166,2130903167,2130903168,2130903169,2130903170,2130903171,2130903370,2130903371,2130903372,2130903373,2130903374,2130903375,2130903446,2130903447,2130903448,2130903449,2130903450,2130903451,2130903455,2130903456,2130903457,2130903458,2130903459,2130903460,2130903461,2130903464,2130903551,2130903552,2130903553,2130903554,2130903562,2130903563,2130903564,2130903565,2130903938,2130903939,2130903940,2130903941,2130903942,2130903951,2130903952,2130903953,2130903963,2130903964,2130903965,2130904018,2130904021,2130904064,2130904065,2130904066,2130904067,2130904068,2130904092,2130904093,2130904094};
   public static final int[] attrSet126 = {16842804,2130903452,2130903453};
   /**
    * attrSet127 has 30 values. No index constant names set 127 or any higher set.
    */
   public static final int[] attrSet127 = {16842927,16843072,2130903180,2130903265,2130903266,2130903341,2130903342,2130903343,2130903344,2130903345,2130903346,2130903802,2130903804,2130903851,2130903861,2130903907,2130903908,2130903961,2130904087,2130904089,2130904090,2130904220,2130904224,2130904225,2130904226,2130904227,2130904228,2130904229,2130904231,2130904232};
   public static final int[] attrSet128 = {16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130903125};
   public static final int[] attrSet129 = {16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130904259};
   public static final int[] attrSet130 = {16842960,2130903114,2130903334,2130903335,2130903435,2130903698,2130903896,2130903943,2130904063,2130904260,2130904262};
   public static final int[] attrSet131 = {2130903338,2130903986,2130903987,2130903988,2130903989};
   public static final int[] attrSet132 = {16842752,16842970,2130903929,2130903932,2130904199};
   public static final int[] attrSet133 = {16842964,2130903125,2130903126};
   public static final int[] attrSet134 = {16842948};
   /**
    * attrSet135 has three values: 16842960, 16842994 and 16842995.
    */
   public static final int[] attrSet135 = {16842960,16842994,16842995};
   /**
    * The class keeps only static fields, so an instance made here carries no data.
    */
   public ResourceIds() {
   }
}

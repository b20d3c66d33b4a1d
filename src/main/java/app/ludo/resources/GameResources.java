/*
 * Gathers the fixed tables that a board game's screens read. They hold chat phrases, emoji, dice,
 * avatar and token drawables, a fade curve, home-yard placements and track cells on a grid running
 * 0 to 14, plus a country list and support issue types. Every field is a static final member of
 * one interface, so any class reads it by name with no setup call. Several tables are sized to
 * line up: the three dice tables each have 18 entries, and each token strip has as many frames as
 * fadeSteps has values. The four tracks share one 52-cell ring, start 13 cells apart on it, and
 * each ends in its own six-cell lane.
 */
package app.ludo.resources;

import com.zendalin.ludopunch.R;

/**
 * Declares no methods; interface fields are implicitly public, static and final, so the explicit
 * modifiers on the token arrays change nothing. Final fixes only the array reference, not the
 * elements, and every class that reads a field shares the same array object.
 */
public interface GameResources {

    /**
     * Holds twenty-four preset phrases at indices 0 to 23. Any code that refers to a phrase by
     * position depends on this order, so inserting or reordering entries shifts every later index
     * while appending at the end leaves existing indices intact.
     */
    String[] chatMessages = {
            "Hi..",
            "Hello",
            "Play Fast",
            "Nice Move",
            "HaHaHa",
            "Bad Luck",
            "Thanks",
            "Well Played",
            "Oops",
            "Yeah!!",
            "Bye Bye",
            "I'm going to Win!",
            "LOL",
            "Good Game",
            "Okay!",
            "Lucky!",
            "Game is not over Yet!",
            "All the best!",
            "Don't run away!",
            "Today is My Day!",
            "I need to go, Sorry!",
            "Please add me as Friend!",
            "Catch me if you can!",
            "Ludo Punch is Awesome!"
    };

    /**
     * Holds ten emoji drawable ids at indices 0 to 9. The trailing comma after the last entry adds
     * no element, so the length stays 10 and index 10 is out of bounds.
     */
    int[] emojiIcons = {
            R.drawable.emoji1,
            R.drawable.emoji2,
            R.drawable.emoji3,
            R.drawable.emoji4,
            R.drawable.emoji5,
            R.drawable.emoji6,
            R.drawable.emoji7,
            R.drawable.emoji8,
            R.drawable.emoji9,
            R.drawable.emoji10,
    };

    /**
     * Holds eighteen rows of twelve drawable ids, read as diceFaces[row][frame]. Row 0 uses the
     * dice1 to dice12 names, and rows 1 to 17 follow the spelled-out number in their names. Rows
     * hold 12 frames each, so the valid frame index runs 0 to 11 and diceFaces[17][11] is the last
     * cell. disabledDiceIcons and diceStoreIcons also have 18 entries, so any row index valid here
     * is valid there too. Adding a row without extending those two tables breaks that match.
     */
    int[][] diceFaces = {
            {
                    R.drawable.dice1, R.drawable.dice2, R.drawable.dice3, R.drawable.dice4,
                    R.drawable.dice5, R.drawable.dice6, R.drawable.dice7, R.drawable.dice8,
                    R.drawable.dice9, R.drawable.dice10, R.drawable.dice11, R.drawable.dice12
            },

            {
                    R.drawable.dice_one_1, R.drawable.dice_one_2, R.drawable.dice_one_3, R.drawable.dice_one_4,
                    R.drawable.dice_one_5, R.drawable.dice_one_6, R.drawable.dice_one_7, R.drawable.dice_one_8,
                    R.drawable.dice_one_9, R.drawable.dice_one_10, R.drawable.dice_one_11, R.drawable.dice_one_12
            },

            {
                    R.drawable.dice_two_1, R.drawable.dice_two_2, R.drawable.dice_two_3, R.drawable.dice_two_4,
                    R.drawable.dice_two_5, R.drawable.dice_two_6, R.drawable.dice_two_7, R.drawable.dice_two_8,
                    R.drawable.dice_two_9, R.drawable.dice_two_10, R.drawable.dice_two_11, R.drawable.dice_two_12
            },

            {
                    R.drawable.dice_three_1, R.drawable.dice_three_2, R.drawable.dice_three_3, R.drawable.dice_three_4,
                    R.drawable.dice_three_5, R.drawable.dice_three_6, R.drawable.dice_three_7, R.drawable.dice_three_8,
                    R.drawable.dice_three_9, R.drawable.dice_three_10, R.drawable.dice_three_11, R.drawable.dice_three_12
            },

            {
                    R.drawable.dice_four_1, R.drawable.dice_four_2, R.drawable.dice_four_3, R.drawable.dice_four_4,
                    R.drawable.dice_four_5, R.drawable.dice_four_6, R.drawable.dice_four_7, R.drawable.dice_four_8,
                    R.drawable.dice_four_9, R.drawable.dice_four_10, R.drawable.dice_four_11, R.drawable.dice_four_12
            },

            {
                    R.drawable.dice_five_1, R.drawable.dice_five_2, R.drawable.dice_five_3, R.drawable.dice_five_4,
                    R.drawable.dice_five_5, R.drawable.dice_five_6, R.drawable.dice_five_7, R.drawable.dice_five_8,
                    R.drawable.dice_five_9, R.drawable.dice_five_10, R.drawable.dice_five_11, R.drawable.dice_five_12
            },

            {
                    R.drawable.dice_six_1, R.drawable.dice_six_2, R.drawable.dice_six_3, R.drawable.dice_six_4,
                    R.drawable.dice_six_5, R.drawable.dice_six_6, R.drawable.dice_six_7, R.drawable.dice_six_8,
                    R.drawable.dice_six_9, R.drawable.dice_six_10, R.drawable.dice_six_11, R.drawable.dice_six_12
            },


            {
                    R.drawable.dice_seven_1, R.drawable.dice_seven_2, R.drawable.dice_seven_3, R.drawable.dice_seven_4,
                    R.drawable.dice_seven_5, R.drawable.dice_seven_6, R.drawable.dice_seven_7, R.drawable.dice_seven_8,
                    R.drawable.dice_seven_9, R.drawable.dice_seven_10, R.drawable.dice_seven_11, R.drawable.dice_seven_12
            },

            {
                    R.drawable.dice_eight_1, R.drawable.dice_eight_2, R.drawable.dice_eight_3, R.drawable.dice_eight_4,
                    R.drawable.dice_eight_5, R.drawable.dice_eight_6, R.drawable.dice_eight_7, R.drawable.dice_eight_8,
                    R.drawable.dice_eight_9, R.drawable.dice_eight_10, R.drawable.dice_eight_11, R.drawable.dice_eight_12
            },

            {
                    R.drawable.dice_nine_1, R.drawable.dice_nine_2, R.drawable.dice_nine_3, R.drawable.dice_nine_4,
                    R.drawable.dice_nine_5, R.drawable.dice_nine_6, R.drawable.dice_nine_7, R.drawable.dice_nine_8,
                    R.drawable.dice_nine_9, R.drawable.dice_nine_10, R.drawable.dice_nine_11, R.drawable.dice_nine_12
            },

            {
                    R.drawable.dice_ten_1, R.drawable.dice_ten_2, R.drawable.dice_ten_3, R.drawable.dice_ten_4,
                    R.drawable.dice_ten_5, R.drawable.dice_ten_6, R.drawable.dice_ten_7, R.drawable.dice_ten_8,
                    R.drawable.dice_ten_9, R.drawable.dice_ten_10, R.drawable.dice_ten_11, R.drawable.dice_ten_12
            },

            {
                    R.drawable.dice_eleven_1, R.drawable.dice_eleven_2, R.drawable.dice_eleven_3, R.drawable.dice_eleven_4,
                    R.drawable.dice_eleven_5, R.drawable.dice_eleven_6, R.drawable.dice_eleven_7, R.drawable.dice_eleven_8,
                    R.drawable.dice_eleven_9, R.drawable.dice_eleven_10, R.drawable.dice_eleven_11, R.drawable.dice_eleven_12
            },


            {
                    R.drawable.dice_twelve_1, R.drawable.dice_twelve_2, R.drawable.dice_twelve_3, R.drawable.dice_twelve_4,
                    R.drawable.dice_twelve_5, R.drawable.dice_twelve_6, R.drawable.dice_twelve_7, R.drawable.dice_twelve_8,
                    R.drawable.dice_twelve_9, R.drawable.dice_twelve_10, R.drawable.dice_twelve_11, R.drawable.dice_twelve_12
            },

            {
                    R.drawable.dice_thirteen_1, R.drawable.dice_thirteen_2, R.drawable.dice_thirteen_3, R.drawable.dice_thirteen_4,
                    R.drawable.dice_thirteen_5, R.drawable.dice_thirteen_6, R.drawable.dice_thirteen_7, R.drawable.dice_thirteen_8,
                    R.drawable.dice_thirteen_9, R.drawable.dice_thirteen_10, R.drawable.dice_thirteen_11, R.drawable.dice_thirteen_12
            },

            {
                    R.drawable.dice_fourteen_1, R.drawable.dice_fourteen_2, R.drawable.dice_fourteen_3, R.drawable.dice_fourteen_4,
                    R.drawable.dice_fourteen_5, R.drawable.dice_fourteen_6, R.drawable.dice_fourteen_7, R.drawable.dice_fourteen_8,
                    R.drawable.dice_fourteen_9, R.drawable.dice_fourteen_10, R.drawable.dice_fourteen_11, R.drawable.dice_fourteen_12
            },

            {
                    R.drawable.dice_fifteen_1, R.drawable.dice_fifteen_2, R.drawable.dice_fifteen_3, R.drawable.dice_fifteen_4,
                    R.drawable.dice_fifteen_5, R.drawable.dice_fifteen_6, R.drawable.dice_fifteen_7, R.drawable.dice_fifteen_8,
                    R.drawable.dice_fifteen_9, R.drawable.dice_fifteen_10, R.drawable.dice_fifteen_11, R.drawable.dice_fifteen_12
            },

            {
                    R.drawable.dice_sixteen_1, R.drawable.dice_sixteen_2, R.drawable.dice_sixteen_3, R.drawable.dice_sixteen_4,
                    R.drawable.dice_sixteen_5, R.drawable.dice_sixteen_6, R.drawable.dice_sixteen_7, R.drawable.dice_sixteen_8,
                    R.drawable.dice_sixteen_9, R.drawable.dice_sixteen_10, R.drawable.dice_sixteen_11, R.drawable.dice_sixteen_12
            },

            {
                    R.drawable.dice_seventeen_1, R.drawable.dice_seventeen_2, R.drawable.dice_seventeen_3, R.drawable.dice_seventeen_4,
                    R.drawable.dice_seventeen_5, R.drawable.dice_seventeen_6, R.drawable.dice_seventeen_7, R.drawable.dice_seventeen_8,
                    R.drawable.dice_seventeen_9, R.drawable.dice_seventeen_10, R.drawable.dice_seventeen_11, R.drawable.dice_seventeen_12
            }
    };


    /**
     * Holds eighteen entries, one per diceFaces row, all the same disable_blank_30 drawable, so
     * the image returned does not depend on the index. The length still has to reach 18 so that
     * any row index from 0 to 17 stays in bounds here as well.
     */
    int[] disabledDiceIcons = {R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30,
            R.drawable.disable_blank_30
    };

    /**
     * Holds eighteen drawable ids named dice_store_dice_0 through dice_store_dice_17, matching the
     * count of diceFaces rows, so index i from 0 to 17 is valid in all three dice tables. Unlike
     * the frame names in diceFaces, the numbering in these names starts at 0 and equals the array
     * index.
     */
    int[] diceStoreIcons = {R.drawable.dice_store_dice_0,
            R.drawable.dice_store_dice_1,
            R.drawable.dice_store_dice_2,
            R.drawable.dice_store_dice_3,
            R.drawable.dice_store_dice_4,
            R.drawable.dice_store_dice_5,
            R.drawable.dice_store_dice_6,
            R.drawable.dice_store_dice_7,
            R.drawable.dice_store_dice_8,
            R.drawable.dice_store_dice_9,
            R.drawable.dice_store_dice_10,
            R.drawable.dice_store_dice_11,
            R.drawable.dice_store_dice_12,
            R.drawable.dice_store_dice_13,
            R.drawable.dice_store_dice_14,
            R.drawable.dice_store_dice_15,
            R.drawable.dice_store_dice_16,
            R.drawable.dice_store_dice_17,
    };


    /**
     * Holds twenty avatar drawable ids at indices 0 to 19, while the resource names run 1 to 20,
     * so profile_image_1 sits at index 0. Mixing the two numberings picks the neighbouring avatar,
     * and using 20 as an index throws ArrayIndexOutOfBoundsException.
     */
    int[] profileImages = {R.drawable.profile_image_1,
            R.drawable.profile_image_2,
            R.drawable.profile_image_3,
            R.drawable.profile_image_4,
            R.drawable.profile_image_5,
            R.drawable.profile_image_6,
            R.drawable.profile_image_7,
            R.drawable.profile_image_8,
            R.drawable.profile_image_9,
            R.drawable.profile_image_10,
            R.drawable.profile_image_11,
            R.drawable.profile_image_12,
            R.drawable.profile_image_13,
            R.drawable.profile_image_14,
            R.drawable.profile_image_15,
            R.drawable.profile_image_16,
            R.drawable.profile_image_17,
            R.drawable.profile_image_18,
            R.drawable.profile_image_19,
            R.drawable.profile_image_20
    };


    /**
     * Holds fifteen values that climb from 0 to 1 and fall back, peaking at index 7, so reading
     * them in order gives a rise followed by a mirror-image fall. Steps are .15 apart except the
     * last rise, from .9 to 1, which is .1. The falling half mirrors the rising one, so
     * fadeSteps[i] equals fadeSteps[14 - i]: indices 3 and 11 both give .45. The final 0 is an int
     * literal widened to 0f. Every value lies within 0 to 1, and the length of 15 equals that of
     * each token colour array.
     */
    float[] fadeSteps = {0f, .15f, .3f, .45f, .6f, .75f, .9f, 1f, .9f, .75f, .6f, .45f, .3f, .15f, 0};


    /**
     * Holds fifteen blue token drawables, blue1 at index 0 through blue15 at index 14. The length
     * matches fadeSteps and the other three colour arrays, so one counter running 0 to 14 can
     * index any of them without a bounds check per colour.
     */
    public static final int[] blueTokens = {R.drawable.blue1, R.drawable.blue2, R.drawable.blue3, R.drawable.blue4, R.drawable.blue5,
            R.drawable.blue6, R.drawable.blue7, R.drawable.blue8, R.drawable.blue9, R.drawable.blue10,
            R.drawable.blue11, R.drawable.blue12, R.drawable.blue13, R.drawable.blue14, R.drawable.blue15};

    /**
     * Holds green1 to green15 at indices 0 to 14, laid out exactly like blueTokens. A frame index
     * chosen for one colour therefore gives the matching frame here.
     */
    public static final int[] greenTokens = {R.drawable.green1, R.drawable.green2, R.drawable.green3, R.drawable.green4, R.drawable.green5,
            R.drawable.green6, R.drawable.green7, R.drawable.green8, R.drawable.green9, R.drawable.green10,
            R.drawable.green11, R.drawable.green12, R.drawable.green13, R.drawable.green14, R.drawable.green15};

    /**
     * Holds red1 to red15 at indices 0 to 14 with the same length of 15. Shortening any one colour
     * array would make a shared frame counter overrun it.
     */
    public static final int[] redTokens = {R.drawable.red1, R.drawable.red2, R.drawable.red3, R.drawable.red4, R.drawable.red5,
            R.drawable.red6, R.drawable.red7, R.drawable.red8, R.drawable.red9, R.drawable.red10,
            R.drawable.red11, R.drawable.red12, R.drawable.red13, R.drawable.red14, R.drawable.red15};

    /**
     * Holds yellow1 to yellow15 at indices 0 to 14, completing four equal-length colour strips
     * that line up frame for frame with fadeSteps.
     */
    public static final int[] yellowTokens = {R.drawable.yellow1, R.drawable.yellow2, R.drawable.yellow3, R.drawable.yellow4, R.drawable.yellow5,
            R.drawable.yellow6, R.drawable.yellow7, R.drawable.yellow8, R.drawable.yellow9, R.drawable.yellow10,
            R.drawable.yellow11, R.drawable.yellow12, R.drawable.yellow13, R.drawable.yellow14, R.drawable.yellow15};


    /**
     * Each row holds four floats: two whole numbers followed by two fractional numbers close to
     * them. For example, slot 0 pairs 2 with 1.725 and 10 with 10.50. The whole values fall inside
     * the 0 to 14 range the track tables use. Slots 0 and 1 share the second values (10, 10.50)
     * and slots 2 and 3 share (12, 12.05), while slots 0 and 2 share the first values (2, 1.725),
     * so the four slots form a two by two block. Reordering rows changes which slot number lands
     * in which corner of that block.
     */
    float[][] bottomLeftHomeSlots = {
            {2f, 10f, 1.725F, 10.50F},   // Slot 0
            {3f, 10f, 3.33F, 10.50F},    // Slot 1
            {2f, 12f, 1.725F, 12.05F},   // Slot 2
            {3f, 12f, 3.33F, 12.05F}     // Slot 3
    };


    /**
     * Keeps the first values of bottomLeftHomeSlots unchanged (2 with 1.725, 3 with 3.33) and
     * moves the second values to 1 with 1.45 and 3 with 3.00, where the whole and fractional
     * numbers coincide. Only the vertical pair differs between the two left tables, so changing
     * the left yard's horizontal spacing means editing both tables to keep them aligned.
     */
    float[][] topLeftHomeSlots = {
            {2f, 1f, 1.725F, 1.45F},
            {3f, 1f, 3.33F, 1.45F},
            {2f, 3f,1.725F,3.00F},
            {3f, 3f, 3.33F, 3.00F}
    };

    /**
     * Reuses the second values of topLeftHomeSlots (1 with 1.45, 3 with 3f) and sets the first
     * values to 11 with 10.73 and 12 with 12.3. Slot 0 still holds the smaller first value, so
     * slot order runs the same way as in the left tables rather than being reflected across the
     * board.
     */
    float[][] topRightHomeSlots = {
            {11f, 1f, 10.73F, 1.45F},   // Slot 0
            {12f, 1f, 12.3F, 1.45F},    // Slot 1
            {11f, 3f, 10.73F, 3f},   // Slot 2
            {12f, 3f, 12.3F, 3f}     // Slot 3
    };

    /**
     * Combines the first values of topRightHomeSlots (11 with 10.73, 12 with 12.3) with the second
     * values of bottomLeftHomeSlots (10 with 10.50, 12 with 12.05). Across the four home tables
     * there are therefore only two horizontal and two vertical pairs in all, and editing one
     * yard's spacing needs the matching edit in the neighbouring table.
     */
    float[][] bottomRightHomeSlots = {
            {11f, 10f, 10.73F, 10.50F},   // Slot 0
            {12f, 10f, 12.3F, 10.50F},    // Slot 1
            {11f, 12f, 10.73F, 12.05F},   // Slot 2
            {12f, 12f, 12.3F, 12.05F}     // Slot 3
    };

    // Board cells as {column, row}
    int[][] shortcutPairs = {
            {6, 13},
            {13, 8},
            {8, 1},
            {1, 6},

            {2, 8},
            {6, 2},
            {12, 6},
            {8, 12},
    };


    /**
     * Lists 57 cells starting at {6,13}. Entries 0 to 50 run once round the ring to {7,14},
     * leaving out only {6,14}; entries 51 to 56 run along column 7 from 13 to 8, ending at {7,8},
     * one step from {7,7}, which no track contains. Neighbours differ by one in a single value,
     * except at the four inner corners, where both change, as from {6,9} to {5,8}. The other
     * tracks start at indices 13, 26 and 39 here. Each shortcutPairs entry sits at one of these
     * starts or 8 cells after one: {2,8} at 8, {6,2} at 21, {12,6} at 34, {8,12} at 47.
     */
    float[][] trackFromBottom = {
            {6, 13},
            {6, 12},
            {6, 11},
            {6, 10},
            {6, 9},
            {5, 8},
            {4, 8},
            {3, 8},
            {2, 8},
            {1, 8},
            {0, 8},
            {0, 7},
            {0, 6},
            {1, 6},
            {2, 6},
            {3, 6},
            {4, 6},
            {5, 6},
            {6, 5},
            {6, 4},
            {6, 3},
            {6, 2},
            {6, 1},
            {6, 0},
            {7, 0},
            {8, 0},
            {8, 1},
            {8, 2},
            {8, 3},
            {8, 4},
            {8, 5},
            {9, 6},
            {10, 6},
            {11, 6},
            {12, 6},
            {13, 6},
            {14, 6},
            {14, 7},
            {14, 8},
            {13, 8},
            {12, 8},
            {11, 8},
            {10, 8},
            {9, 8},
            {8, 9},
            {8, 10},
            {8, 11},
            {8, 12},
            {8, 13},
            {8, 14},
            {7, 14},
            {7, 13},
            {7, 12},

            {7, 11},
            {7, 10},
            {7, 9},
            {7, 8},
    };

    /**
     * Walks the same ring from {1,6}, which is index 13 of trackFromBottom. For i from 0 to 37,
     * entry i here equals entry i + 13 there, so {7,14} is index 37 here and 50 there. Index 38 is
     * {6,14}, the cell trackFromBottom skips, and indices 39 to 50 repeat trackFromBottom's first
     * twelve cells, ending at {0,7}. The cell this track leaves out is {0,6}. Indices 51 to 56
     * step along row 7 from column 1 to column 6, ending at {6,7}.
     */
    float[][] trackFromLeft = {
            {1, 6},
            {2, 6},
            {3, 6},
            {4, 6},
            {5, 6},
            {6, 5},
            {6, 4},
            {6, 3},
            {6, 2},
            {6, 1},
            {6, 0},
            {7, 0},
            {8, 0},
            {8, 1},
            {8, 2},
            {8, 3},
            {8, 4},
            {8, 5},
            {9, 6},
            {10, 6},
            {11, 6},
            {12, 6},
            {13, 6},
            {14, 6},
            {14, 7},
            {14, 8},
            {13, 8},
            {12, 8},
            {11, 8},
            {10, 8},
            {9, 8},
            {8, 9},
            {8, 10},
            {8, 11},
            {8, 12},
            {8, 13},
            {8, 14},
            {7, 14},
            {6, 14},
            {6, 13},
            {6, 12},
            {6, 11},
            {6, 10},
            {6, 9},
            {5, 8},
            {4, 8},
            {3, 8},
            {2, 8},
            {1, 8},
            {0, 8},
            {0, 7},
            {1, 7},
            {2, 7},

            {3, 7},
            {4, 7},
            {5, 7},
            {6, 7},
    };

    /**
     * Starts at {8,1}, index 13 of trackFromLeft and index 26 of trackFromBottom. Entry i here
     * equals trackFromLeft entry i + 13 for i up to 37, both reaching {0,7}. Index 38 is {0,6},
     * which trackFromLeft omits, and index 50 is {7,0}. The only ring cell missing from this track
     * is {8,0}, just before its start. Indices 51 to 56 descend column 7 from 1 to 6, ending at
     * {7,6}.
     */
    float[][] trackFromTop = {
            {8, 1},
            {8, 2},
            {8, 3},
            {8, 4},
            {8, 5},
            {9, 6},
            {10, 6},
            {11, 6},
            {12, 6},
            {13, 6},
            {14, 6},
            {14, 7},
            {14, 8},
            {13, 8},
            {12, 8},
            {11, 8},
            {10, 8},
            {9, 8},
            {8, 9},
            {8, 10},
            {8, 11},
            {8, 12},
            {8, 13},
            {8, 14},
            {7, 14},
            {6, 14},
            {6, 13},
            {6, 12},
            {6, 11},
            {6, 10},
            {6, 9},
            {5, 8},
            {4, 8},
            {3, 8},
            {2, 8},
            {1, 8},
            {0, 8},
            {0, 7},
            {0, 6},
            {1, 6},
            {2, 6},
            {3, 6},
            {4, 6},
            {5, 6},
            {6, 5},
            {6, 4},
            {6, 3},
            {6, 2},
            {6, 1},
            {6, 0},
            {7, 0},
            {7, 1},
            {7, 2},

            {7, 3},
            {7, 4},
            {7, 5},
            {7, 6},
    };

    /**
     * Starts at {13,8}, which is index 13 of trackFromTop and index 39 of trackFromBottom. For i
     * up to 11, entry i equals trackFromBottom entry i + 39, and for i up to 37 it equals
     * trackFromTop entry i + 13, so both reach {7,0} at index 37 here. Index 50 is {14,7}, and
     * {14,8} is the one ring cell left out. Indices 51 to 56 run along row 7 from column 13 down
     * to 8, ending at {8,7}.
     */
    float[][] trackFromRight = {
            {13, 8},
            {12, 8},
            {11, 8},
            {10, 8},
            {9, 8},
            {8, 9},
            {8, 10},
            {8, 11},
            {8, 12},
            {8, 13},
            {8, 14},
            {7, 14},
            {6, 14},
            {6, 13},
            {6, 12},
            {6, 11},
            {6, 10},
            {6, 9},
            {5, 8},
            {4, 8},
            {3, 8},
            {2, 8},
            {1, 8},
            {0, 8},
            {0, 7},
            {0, 6},
            {1, 6},
            {2, 6},
            {3, 6},
            {4, 6},
            {5, 6},
            {6, 5},
            {6, 4},
            {6, 3},
            {6, 2},
            {6, 1},
            {6, 0},
            {7, 0},
            {8, 0},
            {8, 1},
            {8, 2},
            {8, 3},
            {8, 4},
            {8, 5},
            {9, 6},
            {10, 6},
            {11, 6},
            {12, 6},
            {13, 6},
            {14, 6},
            {14, 7},
            {13, 7},
            {12, 7},

            {11, 7},
            {10, 7},
            {9, 7},
            {8, 7},
    };


    /**
     * Each entry passes NamedValue a display name, a two-letter code, a three-letter code in the
     * ISO 3166-1 style and a flag drawable id. Entry 0 is not a country: it carries the prompt
     * text, GLOBAL in both code slots and the globe drawable, so anything that treats index 0
     * specially relies on it staying first. Entries are not strictly in display-name order, since
     * North Korea and South Korea sit under K, so a search by name has to scan the array. Côte
     * d'Ivoire contains a non-ASCII letter, so the source must be compiled as UTF-8 to keep that
     * name intact.
     */
    NamedValue[] countries = new NamedValue[]{

            new NamedValue("Select Your Country", "GLOBAL", "GLOBAL", R.drawable.country_globe),
            new NamedValue("Afghanistan", "AF", "AFG", R.drawable.country_afghanistan),
            new NamedValue("Albania", "AL", "ALB", R.drawable.country_albania),
            new NamedValue("Algeria", "DZ", "DZA", R.drawable.country_algeria),
            new NamedValue("Andorra", "AD", "AND", R.drawable.country_andorra),
            new NamedValue("Angola", "AO", "AGO", R.drawable.country_angola),
            new NamedValue("Antigua and Barbuda", "AG", "ATG", R.drawable.country_antigua_and_barbuda),
            new NamedValue("Argentina", "AR", "ARG", R.drawable.country_argentina),
            new NamedValue("Armenia", "AM", "ARM", R.drawable.country_armenia),
            new NamedValue("Australia", "AU", "AUS", R.drawable.country_australia),
            new NamedValue("Austria", "AT", "AUT", R.drawable.country_austria),
            new NamedValue("Azerbaijan", "AZ", "AZE", R.drawable.country_azerbaijan),
            new NamedValue("Bahamas", "BS", "BHS", R.drawable.country_bahamas),
            new NamedValue("Bahrain", "BH", "BHR", R.drawable.country_bahrain),
            new NamedValue("Bangladesh", "BD", "BGD", R.drawable.country_bangladesh),
            new NamedValue("Barbados", "BB", "BRB", R.drawable.country_barbados),
            new NamedValue("Belarus", "BY", "BLR", R.drawable.country_belarus),
            new NamedValue("Belgium", "BE", "BEL", R.drawable.country_belgium),
            new NamedValue("Belize", "BZ", "BLZ", R.drawable.country_belize),
            new NamedValue("Benin", "BJ", "BEN", R.drawable.country_benin),
            new NamedValue("Bhutan", "BT", "BTN", R.drawable.country_bhutan),
            new NamedValue("Bolivia", "BO", "BOL", R.drawable.country_bolivia),
            new NamedValue("Bosnia and Herzegovina", "BA", "BIH", R.drawable.country_bosnia_and_herzegovina),
            new NamedValue("Botswana", "BW", "BWA", R.drawable.country_botswana),
            new NamedValue("Brazil", "BR", "BRA", R.drawable.country_brazil),
            new NamedValue("Brunei", "BN", "BRN", R.drawable.country_brunei),
            new NamedValue("Bulgaria", "BG", "BGR", R.drawable.country_bulgaria),
            new NamedValue("Burkina Faso", "BF", "BFA", R.drawable.country_burkina_faso),
            new NamedValue("Burundi", "BI", "BDI", R.drawable.country_burundi),
            new NamedValue("Cabo Verde", "CV", "CPV", R.drawable.country_cabo_verde),
            new NamedValue("Cambodia", "KH", "KHM", R.drawable.country_cambodia),
            new NamedValue("Cameroon", "CM", "CMR", R.drawable.country_cameroon),
            new NamedValue("Canada", "CA", "CAN", R.drawable.country_canada),
            new NamedValue("Central African Republic", "CF", "CAF", R.drawable.country_car),
            new NamedValue("Chad", "TD", "TCD", R.drawable.country_chad),
            new NamedValue("Chile", "CL", "CHL", R.drawable.country_chile),
            new NamedValue("China", "CN", "CHN", R.drawable.country_china),
            new NamedValue("Colombia", "CO", "COL", R.drawable.country_colombia),
            new NamedValue("Comoros", "KM", "COM", R.drawable.country_comoros),
            new NamedValue("Congo", "CD", "COD", R.drawable.country_drc),
            new NamedValue("Costa Rica", "CR", "CRI", R.drawable.country_costa_rice),
            new NamedValue("Côte d'Ivoire", "CI", "CIV", R.drawable.country_cote_divoire),
            new NamedValue("Croatia", "HR", "HRV", R.drawable.country_croatia),
            new NamedValue("Cuba", "CU", "CUB", R.drawable.country_cuba),
            new NamedValue("Cyprus", "CY", "CYP", R.drawable.country_cyprus),
            new NamedValue("Czech Republic", "CZ", "CZE", R.drawable.country_czechia),
            new NamedValue("Denmark", "DK", "DNK", R.drawable.country_denmark),
            new NamedValue("Djibouti", "DJ", "DJI", R.drawable.country_djibouti),
            new NamedValue("Dominica", "DM", "DMA", R.drawable.country_dominica),
            new NamedValue("Dominican Republic", "DO", "DOM", R.drawable.country_dominican_republic),
            new NamedValue("Ecuador", "EC", "ECU", R.drawable.country_ecuador),
            new NamedValue("Egypt", "EG", "EGY", R.drawable.country_egypt),
            new NamedValue("El Salvador", "SV", "SLV", R.drawable.country_el_salvador),
            new NamedValue("Equatorial Guinea", "GQ", "GNQ", R.drawable.country_equatorial_guinea),
            new NamedValue("Eritrea", "ER", "ERI", R.drawable.country_eritrea),
            new NamedValue("Estonia", "EE", "EST", R.drawable.country_estonia),
            new NamedValue("Eswatini", "SZ", "SWZ", R.drawable.country_eswatini),
            new NamedValue("Ethiopia", "ET", "ETH", R.drawable.country_ethiopia),
            new NamedValue("Faroe Islands", "FO", "FRO", R.drawable.country_faroe_islands),
            new NamedValue("Fiji", "FJ", "FJI", R.drawable.country_fiji),
            new NamedValue("Finland", "FI", "FIN", R.drawable.country_finland),
            new NamedValue("France", "FR", "FRA", R.drawable.country_france),
            new NamedValue("Gabon", "GA", "GAB", R.drawable.country_gabon),
            new NamedValue("Gambia", "GM", "GMB", R.drawable.country_gambia),
            new NamedValue("Georgia", "GE", "GEO", R.drawable.country_georgia),
            new NamedValue("Germany", "DE", "DEU", R.drawable.country_germany),
            new NamedValue("Ghana", "GH", "GHA", R.drawable.country_ghana),
            new NamedValue("Gibraltar", "GI", "GIB", R.drawable.country_gibraltar),
            new NamedValue("Greece", "GR", "GRC", R.drawable.country_greece),
            new NamedValue("Greenland", "GL", "GRL", R.drawable.country_greenland),
            new NamedValue("Grenada", "GD", "GRD", R.drawable.country_grenada),
            new NamedValue("Guatemala", "GT", "GTM", R.drawable.country_guatemala),
            new NamedValue("Guinea", "GN", "GIN", R.drawable.country_guinea),
            new NamedValue("Guinea-Bissau", "GW", "GNB", R.drawable.country_guuinea_bissau),
            new NamedValue("Guyana", "GY", "GUY", R.drawable.country_guyana),
            new NamedValue("Haiti", "HT", "HTI", R.drawable.country_haiti),
            new NamedValue("Holy See", "VA", "VAT", R.drawable.country_holi_see),
            new NamedValue("Honduras", "HN", "HND", R.drawable.country_hounduras),
            new NamedValue("Hungary", "HU", "HUN", R.drawable.country_hungary),
            new NamedValue("Iceland", "IS", "ISL", R.drawable.country_iceland),
            new NamedValue("India", "IN", "IND", R.drawable.country_india),
            new NamedValue("Indonesia", "ID", "IDN", R.drawable.country_indonesia),
            new NamedValue("Iran", "IR", "IRN", R.drawable.country_iran),
            new NamedValue("Iraq", "IQ", "IRQ", R.drawable.country_iraq),
            new NamedValue("Ireland", "IE", "IRL", R.drawable.country_ireland),
            new NamedValue("Israel", "IL", "ISR", R.drawable.country_israel),
            new NamedValue("Italy", "IT", "ITA", R.drawable.country_italy),
            new NamedValue("Jamaica", "JM", "JAM", R.drawable.country_jamaica),
            new NamedValue("Japan", "JP", "JPN", R.drawable.country_japan),
            new NamedValue("Jordan", "JO", "JOR", R.drawable.country_jordan),
            new NamedValue("Kazakhstan", "KZ", "KAZ", R.drawable.country_kazakhstan),
            new NamedValue("Kenya", "KE", "KEN", R.drawable.country_kenya),
            new NamedValue("Kiribati", "KI", "KIR", R.drawable.country_kiribati),
            new NamedValue("North Korea", "KP", "PRK", R.drawable.country_nort_korea),
            new NamedValue("South Korea", "KR", "KOR", R.drawable.country_south_korea),
            new NamedValue("Kuwait", "KW", "KWT", R.drawable.country_kuwait),
            new NamedValue("Kyrgyzstan", "KG", "KGZ", R.drawable.country_kyrgyzstan),
            new NamedValue("Laos", "LA", "LAO", R.drawable.country_laos),
            new NamedValue("Latvia", "LV", "LVA", R.drawable.country_latvia),
            new NamedValue("Lebanon", "LB", "LBN", R.drawable.country_lebanon),
            new NamedValue("Lesotho", "LS", "LSO", R.drawable.country_lesotho),
            new NamedValue("Liberia", "LR", "LBR", R.drawable.country_liberia),
            new NamedValue("Libya", "LY", "LBY", R.drawable.country_libya),
            new NamedValue("Liechtenstein", "LI", "LIE", R.drawable.country_liechtenstein),
            new NamedValue("Lithuania", "LT", "LTU", R.drawable.country_lithuania),
            new NamedValue("Luxembourg", "LU", "LUX", R.drawable.country_luxembourg),
            new NamedValue("Macao", "MO", "MAC", R.drawable.country_macau_flag),
            new NamedValue("Macedonia", "MK", "MKD", R.drawable.country_north_macedonia),
            new NamedValue("Madagascar", "MG", "MDG", R.drawable.country_madagascar),
            new NamedValue("Malawi", "MW", "MWI", R.drawable.country_malawi),
            new NamedValue("Malaysia", "MY", "MYS", R.drawable.country_malaysia),
            new NamedValue("Maldives", "MV", "MDV", R.drawable.country_maldives),
            new NamedValue("Mali", "ML", "MLI", R.drawable.country_mali),
            new NamedValue("Malta", "MT", "MLT", R.drawable.country_malta),
            new NamedValue("Marshall Islands", "MH", "MHL", R.drawable.country_marshall_islands),
            new NamedValue("Mauritania", "MR", "MRT", R.drawable.country_mauritania),
            new NamedValue("Mauritius", "MU", "MUS", R.drawable.country_mauritius),
            new NamedValue("Mexico", "MX", "MEX", R.drawable.country_mexico),
            new NamedValue("Micronesia", "FM", "FSM", R.drawable.country_micronesia),
            new NamedValue("Moldova", "MD", "MDA", R.drawable.country_moldova),
            new NamedValue("Monaco", "MC", "MCO", R.drawable.country_monaco),
            new NamedValue("Mongolia", "MN", "MNG", R.drawable.country_mongolia),
            new NamedValue("Montenegro", "ME", "MNE", R.drawable.country_montenegro),
            new NamedValue("Morocco", "MA", "MAR", R.drawable.country_morocco),
            new NamedValue("Mozambique", "MZ", "MOZ", R.drawable.country_mozambique),
            new NamedValue("Myanmar", "MM", "MMR", R.drawable.country_myanmar),
            new NamedValue("Namibia", "NA", "NAM", R.drawable.country_namibia),
            new NamedValue("Nauru", "NR", "NRU", R.drawable.country_nauru),
            new NamedValue("Nepal", "NP", "NPL", R.drawable.country_nepal),
            new NamedValue("Netherlands", "NL", "NLD", R.drawable.country_netherlands),
            new NamedValue("New Zealand", "NZ", "NZL", R.drawable.country_new_zeland),
            new NamedValue("Nicaragua", "NI", "NIC", R.drawable.country_nicaragua),
            new NamedValue("Niger", "NE", "NER", R.drawable.country_niger),
            new NamedValue("Nigeria", "NG", "NGA", R.drawable.country_nigeria),
            new NamedValue("Northern Mariana Islands", "MP", "MNP", R.drawable.country_northan_mariana_islands),
            new NamedValue("Norway", "NO", "NOR", R.drawable.country_norway),
            new NamedValue("Oman", "OM", "OMN", R.drawable.country_oman),
            new NamedValue("Pakistan", "PK", "PAK", R.drawable.country_pakistan),
            new NamedValue("Palau", "PW", "PLW", R.drawable.country_palau),
            new NamedValue("Palestine", "PS", "PSE", R.drawable.country_state_of_palestine),
            new NamedValue("Panama", "PA", "PAN", R.drawable.country_panam),
            new NamedValue("Papua New Guinea", "PG", "PNG", R.drawable.country_papua_new_guinea),
            new NamedValue("Paraguay", "PY", "PRY", R.drawable.country_paraguay),
            new NamedValue("Peru", "PE", "PER", R.drawable.country_peru),
            new NamedValue("Philippines", "PH", "PHL", R.drawable.country_philippines),
            new NamedValue("Poland", "PL", "POL", R.drawable.country_poland),
            new NamedValue("Portugal", "PT", "PRT", R.drawable.country_portugal),
            new NamedValue("Puerto Rico", "PR", "PRI", R.drawable.country_puerto_rico),
            new NamedValue("Qatar", "QA", "QAT", R.drawable.country_qatar),
            new NamedValue("Romania", "RO", "ROU", R.drawable.country_romania),
            new NamedValue("Russia", "RU", "RUS", R.drawable.country_russia),
            new NamedValue("Rwanda", "RW", "RWA", R.drawable.country_rwanda),
            new NamedValue("Saint Kitts and Nevis", "KN", "KNA", R.drawable.country_saint_kitts_and_nevis),
            new NamedValue("Saint Lucia", "LC", "LCA", R.drawable.country_saint_lucia),
            new NamedValue("Saint Vincent and the Grenadines", "VC", "VCT", R.drawable.country_saint_vincent_and_the_grenadines),
            new NamedValue("Samoa", "WS", "WSM", R.drawable.country_samoa),
            new NamedValue("San Marino", "SM", "SMR", R.drawable.country_san_marino),
            new NamedValue("Sao Tome and Principe", "ST", "STP", R.drawable.country_sao_tome_and_principe),
            new NamedValue("Saudi Arabia", "SA", "SAU", R.drawable.country_saudi_arabia),
            new NamedValue("Senegal", "SN", "SEN", R.drawable.country_senegal),
            new NamedValue("Serbia", "RS", "SRB", R.drawable.country_serbia),
            new NamedValue("Seychelles", "SC", "SYC", R.drawable.country_seychelles),
            new NamedValue("Sierra Leone", "SL", "SLE", R.drawable.country_sierra_leone),
            new NamedValue("Singapore", "SG", "SGP", R.drawable.country_singapore),
            new NamedValue("Slovakia", "SK", "SVK", R.drawable.country_slovakia),
            new NamedValue("Slovenia", "SI", "SVN", R.drawable.country_slovenia),
            new NamedValue("Solomon Islands", "SB", "SLB", R.drawable.country_solomon_islands),
            new NamedValue("Somalia", "SO", "SOM", R.drawable.country_somalia),
            new NamedValue("South Africa", "ZA", "ZAF", R.drawable.country_south_africa),
            new NamedValue("Sudan", "SD", "SDN", R.drawable.country_sudan),
            new NamedValue("South Sudan", "SS", "SSD", R.drawable.country_south_sudan),
            new NamedValue("Spain", "ES", "ESP", R.drawable.country_spain),
            new NamedValue("Sri Lanka", "LK", "LKA", R.drawable.country_sri_lanka),
            new NamedValue("Suriname", "SR", "SUR", R.drawable.country_suriname),
            new NamedValue("Sweden", "SE", "SWE", R.drawable.country_sweden),
            new NamedValue("Switzerland", "CH", "CHE", R.drawable.country_switzerland),
            new NamedValue("Syria", "SY", "SYR", R.drawable.country_syria),
            new NamedValue("Tajikistan", "TJ", "TJK", R.drawable.country_tajikistan),
            new NamedValue("Tanzania", "TZ", "TZA", R.drawable.country_tanzania),
            new NamedValue("Thailand", "TH", "THA", R.drawable.country_thailand),
            new NamedValue("Timor-Leste", "TL", "TLS", R.drawable.country_timor_leste),
            new NamedValue("Togo", "TG", "TGO", R.drawable.country_togo),
            new NamedValue("Tonga", "TO", "TON", R.drawable.country_tonga),
            new NamedValue("Trinidad and Tobago", "TT", "TTO", R.drawable.country_trinidad_and_tobago),
            new NamedValue("Tunisia", "TN", "TUN", R.drawable.country_tunisia),
            new NamedValue("Turkey", "TR", "TUR", R.drawable.country_turkey),
            new NamedValue("Turkmenistan", "TM", "TKM", R.drawable.country_turkmenistan),
            new NamedValue("Tuvalu", "TV", "TUV", R.drawable.country_tuvalu),
            new NamedValue("Uganda", "UG", "UGA", R.drawable.country_uganda),
            new NamedValue("Ukraine", "UA", "UKR", R.drawable.country_ukraine),
            new NamedValue("United Arab Emirates", "AE", "ARE", R.drawable.country_uae),
            new NamedValue("United Kingdom", "GB", "GBR", R.drawable.country_uk),
            new NamedValue("United States of America", "US", "USA", R.drawable.country_us),
            new NamedValue("Uruguay", "UY", "URY", R.drawable.country_uruguay),
            new NamedValue("Uzbekistan", "UZ", "UZB", R.drawable.country_uzbekistan),
            new NamedValue("Vanuatu", "VU", "VUT", R.drawable.country_vanuatu),
            new NamedValue("Venezuela", "VE", "VEN", R.drawable.country_venezuela),
            new NamedValue("Vietnam", "VN", "VNM", R.drawable.country_vietnam),
            new NamedValue("Wallis and Futuna", "WF", "WLF", R.drawable.country_wallis_and_futuna),
            new NamedValue("Western Sahara", "EH", "ESH", R.drawable.country_western_sahara),
            new NamedValue("Yemen", "YE", "YEM", R.drawable.country_yemen),
            new NamedValue("Zambia", "ZM", "ZMB", R.drawable.country_zambia),
            new NamedValue("Zimbabwe", "ZW", "ZWE", R.drawable.country_zimbabwe)
    };


    /**
     * Holds seven strings, with index 0 a prompt rather than an issue. Several entries keep
     * trailing spaces: two after the prompt, and one each after Game Play Issue and Purchase
     * Issue. An equals comparison against typed text must therefore include those spaces or trim
     * both sides. As with chatMessages, any code that stores a choice by position depends on this
     * order staying fixed.
     */
    String[] issueTypes = new String[]{
            "Select Your Issue  ",
            "Game Play Issue ",
            "Friend Issue",
            "Coin Issue",
            "Purchase Issue ",
            "Suggestions",
            "Other"
    };
}

/*
 * Holds two kinds of class-level data: int fields used as zero-based positions, and int arrays
 * whose entries those positions select. Nothing in the class ties a particular position field to a
 * particular array, so each pairing lives in the code that reads them, and a position means
 * something only against the array it is used with. The class is abstract and has only static
 * members, so callers reach everything through the class name and need no instance. Every value is
 * set once by static initialization when the class is first used.
 */
package app.resources;

/**
 * Styleable resource data: arrays of attribute ids and the indices of
 * attributes within those arrays.
 */
public abstract class ResourceIds {
    /**
     * Positions count from 0, so a field holding 1 selects the second entry of its array; in
     * attrArray1 that entry is 2130968661. The position values in this class run from 0 up to 71.
     * The paired array must therefore have more entries than the field's value, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int attrIndex1 = 1;
    /**
     * These fields are static but not final, so they are not compile-time constants. Other classes
     * read the current field value at run time rather than having the number copied into their own
     * compiled code. A changed initializer here, or an assignment made while the program runs, is
     * seen by every reader.
     */
    public static int attrIndex2 = 10;
    public static int attrIndex3 = 12;
    /**
     * Holds the same value 1 as attrIndex1, but it is a separate field. Assigning one leaves the
     * other unchanged. The two may also index different arrays, where position 1 holds unrelated
     * values: 2130968661 in attrArray1 but 2130968721 in attrArray7.
     */
    public static int attrIndex4 = 1;
    public static int attrIndex5 = 14;
    /**
     * A value of 48 needs an array of at least 49 entries. attrArray1 has only 29, so this
     * position can only land inside one of the longer arrays, such as attrArray19 with its 127
     * entries.
     */
    public static int attrIndex6 = 48;
    /**
     * Has no initializer, so Java sets it to 0 during class initialization, and it selects the
     * first entry of whichever array it indexes. The same holds for every other position field
     * below that is declared without a value, such as attrIndex16, attrIndex22 and attrIndex23.
     */
    public static int attrIndex7;
    public static int attrIndex8 = 2;
    public static int attrIndex9 = 11;
    public static int attrIndex10 = 13;
    public static int attrIndex11 = 49;
    public static int attrIndex12 = 1;
    public static int attrIndex13 = 3;
    public static int attrIndex14 = 12;
    public static int attrIndex15 = 14;
    public static int attrIndex16;
    public static int attrIndex17 = 50;
    public static int attrIndex18 = 3;
    public static int attrIndex19 = 4;
    /**
     * attrIndex20 and attrIndex21 both hold 15 but stay independent. Both point at the sixteenth
     * entry, each of its own array; in attrArray1 that entry is 2130969151.
     */
    public static int attrIndex20 = 15;
    public static int attrIndex21 = 15;
    public static int attrIndex22;
    public static int attrIndex23;
    public static int attrIndex24 = 51;
    public static int attrIndex25 = 4;
    public static int attrIndex26 = 5;
    public static int attrIndex27 = 16;
    public static int attrIndex28 = 16;
    public static int attrIndex29 = 1;
    public static int attrIndex30;
    public static int attrIndex31 = 52;
    public static int attrIndex32 = 5;
    public static int attrIndex33 = 6;
    public static int attrIndex34 = 19;
    public static int attrIndex35 = 2;
    public static int attrIndex36 = 1;
    /**
     * A value of 53 needs at least 54 entries. Among the arrays here, attrArray19 (127 entries)
     * and attrArray132 (74 entries) are long enough.
     */
    public static int attrIndex37 = 53;
    public static int attrIndex38;
    public static int attrIndex39 = 6;
    public static int attrIndex40 = 7;
    public static int attrIndex41;
    public static int attrIndex42 = 20;
    public static int attrIndex43 = 2;
    public static int attrIndex44 = 54;
    public static int attrIndex45 = 1;
    public static int attrIndex46 = 7;
    public static int attrIndex47 = 8;
    public static int attrIndex48 = 21;
    public static int attrIndex49;
    public static int attrIndex50 = 3;
    public static int attrIndex51 = 55;
    public static int attrIndex52 = 2;
    public static int attrIndex53 = 8;
    public static int attrIndex54 = 9;
    public static int attrIndex55 = 1;
    public static int attrIndex56;
    public static int attrIndex57 = 4;
    public static int attrIndex58 = 56;
    public static int attrIndex59 = 3;
    public static int attrIndex60 = 9;
    public static int attrIndex61 = 10;
    public static int attrIndex62;
    public static int attrIndex63 = 2;
    public static int attrIndex64;
    public static int attrIndex65 = 1;
    public static int attrIndex66 = 5;
    public static int attrIndex67 = 57;
    public static int attrIndex68 = 4;
    public static int attrIndex69 = 10;
    public static int attrIndex70 = 11;
    public static int attrIndex71 = 1;
    public static int attrIndex72 = 2;
    public static int attrIndex73 = 6;
    public static int attrIndex74 = 58;
    public static int attrIndex75 = 5;
    public static int attrIndex76 = 11;
    public static int attrIndex77 = 12;
    public static int attrIndex78;
    public static int attrIndex79 = 2;
    public static int attrIndex80 = 7;
    public static int attrIndex81 = 59;
    public static int attrIndex82 = 6;
    public static int attrIndex83 = 12;
    public static int attrIndex84 = 13;
    public static int attrIndex85 = 1;
    public static int attrIndex86 = 3;
    public static int attrIndex87;
    public static int attrIndex88;
    public static int attrIndex89 = 8;
    /**
     * From this field on, the large position values climb one by one across scattered fields: 62
     * here, then 63 in attrIndex99, and so on up to 71 in attrIndex163. No field in the class
     * holds 60 or 61.
     */
    public static int attrIndex90 = 62;
    public static int attrIndex91 = 7;
    public static int attrIndex92 = 13;
    public static int attrIndex93 = 14;
    public static int attrIndex94 = 2;
    public static int attrIndex95 = 1;
    public static int attrIndex96;
    public static int attrIndex97 = 1;
    public static int attrIndex98 = 9;
    public static int attrIndex99 = 63;
    public static int attrIndex100 = 8;
    public static int attrIndex101 = 14;
    public static int attrIndex102 = 15;
    public static int attrIndex103 = 1;
    public static int attrIndex104 = 2;
    public static int attrIndex105 = 1;
    public static int attrIndex106 = 2;
    public static int attrIndex107 = 10;
    public static int attrIndex108 = 64;
    public static int attrIndex109 = 9;
    public static int attrIndex110 = 15;
    public static int attrIndex111 = 16;
    public static int attrIndex112 = 2;
    public static int attrIndex113 = 3;
    public static int attrIndex114 = 2;
    public static int attrIndex115 = 3;
    public static int attrIndex116 = 11;
    public static int attrIndex117 = 65;
    public static int attrIndex118 = 10;
    public static int attrIndex119 = 16;
    public static int attrIndex120 = 17;
    public static int attrIndex121 = 3;
    public static int attrIndex122 = 4;
    public static int attrIndex123 = 3;
    public static int attrIndex124 = 4;
    public static int attrIndex125 = 12;
    public static int attrIndex126 = 66;
    public static int attrIndex127 = 11;
    public static int attrIndex128 = 17;
    public static int attrIndex129 = 18;
    public static int attrIndex130 = 4;
    public static int attrIndex131 = 4;
    public static int attrIndex132 = 5;
    public static int attrIndex133 = 13;
    public static int attrIndex134 = 67;
    public static int attrIndex135 = 18;
    public static int attrIndex136 = 19;
    public static int attrIndex137 = 6;
    public static int attrIndex138 = 5;
    public static int attrIndex139 = 6;
    public static int attrIndex140 = 14;
    public static int attrIndex141 = 68;
    public static int attrIndex142 = 19;
    public static int attrIndex143 = 20;
    public static int attrIndex144 = 7;
    public static int attrIndex145 = 6;
    public static int attrIndex146 = 7;
    public static int attrIndex147 = 15;
    public static int attrIndex148 = 69;
    public static int attrIndex149 = 20;
    public static int attrIndex150 = 21;
    public static int attrIndex151 = 8;
    public static int attrIndex152 = 7;
    public static int attrIndex153 = 8;
    public static int attrIndex154 = 16;
    public static int attrIndex155 = 70;
    public static int attrIndex156;
    public static int attrIndex157 = 21;
    public static int attrIndex158 = 22;
    public static int attrIndex159 = 9;
    public static int attrIndex160 = 8;
    public static int attrIndex161 = 9;
    public static int attrIndex162 = 17;
    /**
     * 71 is the largest position value in the class, so it needs an array of at least 72 entries.
     * attrArray132 with 74 entries and attrArray19 with 127 qualify, while most arrays here have
     * fewer than 30 entries.
     */
    public static int attrIndex163 = 71;
    public static int attrIndex164 = 1;
    public static int attrIndex165 = 22;
    public static int attrIndex166 = 23;
    public static int attrIndex167 = 9;
    public static int attrIndex168 = 10;
    public static int attrIndex169 = 18;
    public static int attrIndex170 = 2;
    public static int attrIndex171 = 23;
    public static int attrIndex172;
    public static int attrIndex173 = 11;
    public static int attrIndex174 = 19;
    public static int attrIndex175;
    /**
     * A value of 24 fits attrArray1, whose positions run 0 to 28, and there selects 2130969587.
     * The same value would overflow attrArray5, which has only 6 entries.
     */
    public static int attrIndex176 = 24;
    public static int attrIndex177;
    public static int attrIndex178 = 1;
    public static int attrIndex179;
    public static int attrIndex180 = 12;
    public static int attrIndex181 = 20;
    public static int attrIndex182 = 1;
    public static int attrIndex183;
    public static int attrIndex184 = 25;
    public static int attrIndex185 = 1;
    public static int attrIndex186 = 2;
    public static int attrIndex187 = 1;
    public static int attrIndex188 = 13;
    public static int attrIndex189 = 21;
    public static int attrIndex190 = 2;
    public static int attrIndex191 = 1;
    public static int attrIndex192 = 26;
    public static int attrIndex193 = 3;
    public static int attrIndex194 = 2;
    public static int attrIndex195 = 14;
    public static int attrIndex196 = 22;
    public static int attrIndex197 = 2;
    public static int attrIndex198 = 27;
    public static int attrIndex199 = 4;
    public static int attrIndex200;
    public static int attrIndex201 = 3;
    public static int attrIndex202 = 15;
    public static int attrIndex203 = 23;
    public static int attrIndex204 = 3;
    public static int attrIndex205 = 28;
    public static int attrIndex206 = 5;
    public static int attrIndex207 = 1;
    public static int attrIndex208 = 4;
    public static int attrIndex209 = 16;
    public static int attrIndex210 = 24;
    public static int attrIndex211 = 4;
    public static int attrIndex212 = 29;
    public static int attrIndex213 = 6;
    public static int attrIndex214 = 2;
    public static int attrIndex215 = 5;
    public static int attrIndex216 = 17;
    public static int attrIndex217 = 25;
    public static int attrIndex218 = 5;
    public static int attrIndex219 = 30;
    public static int attrIndex220 = 7;
    public static int attrIndex221 = 3;
    public static int attrIndex222 = 6;
    public static int attrIndex223 = 18;
    public static int attrIndex224 = 26;
    public static int attrIndex225 = 6;
    public static int attrIndex226 = 31;
    public static int attrIndex227 = 8;
    public static int attrIndex228 = 4;
    public static int attrIndex229 = 9;
    public static int attrIndex230 = 19;
    public static int attrIndex231 = 27;
    public static int attrIndex232 = 7;
    public static int attrIndex233 = 32;
    public static int attrIndex234 = 9;
    public static int attrIndex235 = 10;
    public static int attrIndex236 = 20;
    public static int attrIndex237 = 28;
    public static int attrIndex238 = 8;
    public static int attrIndex239 = 33;
    /**
     * attrIndex240 and attrIndex241 are both left at the default 0. Each selects position 0 of its
     * own array, so two reads through them can return different values.
     */
    public static int attrIndex240;
    public static int attrIndex241;
    public static int attrIndex242 = 21;
    public static int attrIndex243 = 29;
    public static int attrIndex244 = 9;
    public static int attrIndex245 = 34;
    public static int attrIndex246 = 1;
    public static int attrIndex247 = 1;
    public static int attrIndex248 = 2;
    public static int attrIndex249 = 22;
    public static int attrIndex250 = 30;
    public static int attrIndex251 = 10;
    public static int attrIndex252 = 35;
    public static int attrIndex253 = 2;
    public static int attrIndex254;
    public static int attrIndex255 = 2;
    public static int attrIndex256 = 3;
    public static int attrIndex257 = 23;
    public static int attrIndex258 = 31;
    public static int attrIndex259 = 11;
    public static int attrIndex260 = 36;
    public static int attrIndex261 = 3;
    public static int attrIndex262 = 1;
    public static int attrIndex263 = 3;
    public static int attrIndex264 = 4;
    public static int attrIndex265 = 24;
    public static int attrIndex266 = 32;
    public static int attrIndex267;
    public static int attrIndex268 = 12;
    public static int attrIndex269 = 37;
    public static int attrIndex270 = 4;
    public static int attrIndex271 = 2;
    public static int attrIndex272 = 4;
    public static int attrIndex273 = 5;
    public static int attrIndex274 = 25;
    public static int attrIndex275 = 33;
    public static int attrIndex276 = 1;
    public static int attrIndex277 = 13;
    public static int attrIndex278 = 39;
    public static int attrIndex279 = 5;
    public static int attrIndex280 = 3;
    public static int attrIndex281 = 5;
    public static int attrIndex282 = 6;
    public static int attrIndex283 = 26;
    public static int attrIndex284 = 34;
    public static int attrIndex285 = 2;
    public static int attrIndex286 = 14;
    public static int attrIndex287 = 40;
    public static int attrIndex288;
    public static int attrIndex289 = 4;
    public static int attrIndex290 = 6;
    public static int attrIndex291 = 35;
    public static int attrIndex292 = 3;
    public static int attrIndex293 = 15;
    public static int attrIndex294 = 41;
    public static int attrIndex295 = 1;
    public static int attrIndex296;
    public static int attrIndex297 = 6;
    public static int attrIndex298 = 7;
    public static int attrIndex299;
    public static int attrIndex300 = 36;
    public static int attrIndex301 = 4;
    public static int attrIndex302 = 16;
    public static int attrIndex303 = 1;
    public static int attrIndex304 = 7;
    public static int attrIndex305 = 8;
    public static int attrIndex306 = 1;
    public static int attrIndex307 = 37;
    public static int attrIndex308 = 5;
    public static int attrIndex309 = 17;
    public static int attrIndex310;
    public static int attrIndex311 = 2;
    public static int attrIndex312 = 8;
    public static int attrIndex313 = 9;
    public static int attrIndex314;
    public static int attrIndex315 = 2;
    public static int attrIndex316 = 38;
    public static int attrIndex317 = 6;
    public static int attrIndex318 = 18;
    public static int attrIndex319 = 1;
    public static int attrIndex320 = 3;
    public static int attrIndex321 = 9;
    public static int attrIndex322 = 10;
    public static int attrIndex323 = 1;
    public static int attrIndex324 = 3;
    public static int attrIndex325 = 39;
    public static int attrIndex326 = 7;
    public static int attrIndex327 = 19;
    public static int attrIndex328;
    public static int attrIndex329 = 2;
    public static int attrIndex330 = 4;
    public static int attrIndex331 = 10;
    public static int attrIndex332 = 11;
    public static int attrIndex333 = 2;
    public static int attrIndex334 = 4;
    public static int attrIndex335 = 40;
    public static int attrIndex336 = 8;
    public static int attrIndex337 = 20;
    public static int attrIndex338 = 1;
    public static int attrIndex339 = 3;
    public static int attrIndex340 = 5;
    public static int attrIndex341 = 12;
    public static int attrIndex342 = 3;
    public static int attrIndex343 = 5;
    public static int attrIndex344 = 41;
    public static int attrIndex345 = 21;
    public static int attrIndex346 = 4;
    public static int attrIndex347 = 6;
    public static int attrIndex348 = 13;
    public static int attrIndex349 = 4;
    public static int attrIndex350 = 6;
    public static int attrIndex351 = 42;
    public static int attrIndex352 = 23;
    public static int attrIndex353;
    public static int attrIndex354 = 5;
    public static int attrIndex355 = 7;
    public static int attrIndex356 = 5;
    public static int attrIndex357 = 7;
    public static int attrIndex358 = 43;
    public static int attrIndex359;
    public static int attrIndex360 = 1;
    public static int attrIndex361 = 6;
    public static int attrIndex362 = 8;
    public static int attrIndex363;
    public static int attrIndex364 = 6;
    public static int attrIndex365 = 8;
    public static int attrIndex366 = 44;
    public static int attrIndex367 = 1;
    public static int attrIndex368 = 2;
    public static int attrIndex369 = 7;
    public static int attrIndex370 = 9;
    public static int attrIndex371 = 1;
    public static int attrIndex372 = 7;
    public static int attrIndex373 = 9;
    public static int attrIndex374 = 45;
    public static int attrIndex375 = 2;
    public static int attrIndex376 = 8;
    public static int attrIndex377 = 10;
    public static int attrIndex378 = 8;
    public static int attrIndex379 = 10;
    public static int attrIndex380 = 46;
    public static int attrIndex381;
    public static int attrIndex382 = 9;
    public static int attrIndex383 = 11;
    public static int attrIndex384;
    public static int attrIndex385 = 9;
    public static int attrIndex386 = 12;
    /**
     * The last position field, 47, needs an array of at least 48 entries. Like every field above
     * it, it records only a position and carries no reference to an array.
     */
    public static int attrIndex387 = 47;
    /**
     * Holds 29 entries at positions 0 to 28, in ascending order. Inserting or removing a value
     * moves every later entry by one place, so any position field pointing past that spot would
     * then select a different value. For example, 2130969143 sits at position 14 and would move to
     * 15 if a smaller value were added. Each array field hands out the same array object to every
     * reader, so writing into an element changes it for all of them.
     */
    public static int[] attrArray1 = {2130968654, 2130968661, 2130968662, 2130968896, 2130968897, 2130968898, 2130968899,
            2130968900, 2130968901, 2130968944, 2130968969, 2130968970, 2130969006, 2130969135, 2130969143, 2130969151,
            2130969152, 2130969159, 2130969179, 2130969204, 2130969344, 2130969523, 2130969579, 2130969586, 2130969587,
            2130969778, 2130969782, 2130969915, 2130969929};
    /**
     * A single entry, so only position 0 reads from it; a position of 1 or more throws
     * ArrayIndexOutOfBoundsException. The same value also opens attrArray43 and attrArray68. Those
     * are separate array objects, so a change here does not carry over to them.
     */
    public static int[] attrArray2 = {16842931};
    /**
     * Its one value, 16843071, also appears at position 0 of attrArray27 and at position 11 of
     * attrArray38. A shared value can therefore sit at different positions in different arrays.
     */
    public static int[] attrArray3 = {16843071};
    /**
     * A zero-length array with no valid position: any index read throws
     * ArrayIndexOutOfBoundsException, and a loop bounded by its length runs zero times.
     * attrArray14 is a distinct empty array that behaves the same way, but the two are different
     * objects, so == between them is false.
     */
    public static int[] attrArray4 = new int[0];
    /**
     * Five of its six values also occur in attrArray1, at other positions. 2130969782 is at
     * position 4 here but at position 26 in attrArray1, so a position field meant for one of these
     * arrays gives a different value when applied to the other.
     */
    public static int[] attrArray5 = {2130968654, 2130968661, 2130968830, 2130969135, 2130969782, 2130969929};
    public static int[] attrArray6 = {2130969035, 2130969186};
    /**
     * Holds 8 entries: a single value below 17 million at position 0, then seven values above two
     * billion. Many arrays in this class follow the same pattern, with the smaller values first.
     */
    public static int[] attrArray7 = {16842994, 2130968721, 2130968724, 2130969332, 2130969333, 2130969519, 2130969710,
            2130969728};
    public static int[] attrArray8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at position 0 of attrArray10 and attrArray124. A position
     * read from one of these three arrays does not carry over to the others.
     */
    public static int[] attrArray9 = {16842960, 16843161};
    public static int[] attrArray10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Holds 9 entries: three small values, then six large ones starting at position 3 with
     * 2130969006. That value recurs widely, for instance at position 12 of attrArray1, position 2
     * of attrArray22 and as the only entry of attrArray46.
     */
    public static int[] attrArray11 = {16842964, 16843919, 16844096, 2130969006, 2130969036, 2130969321, 2130969322, 2130969323,
            2130969767};
    public static int[] attrArray12 = {2130969758, 2130969759, 2130969763, 2130969764};
    public static int[] attrArray13 = {2130969316, 2130969317, 2130969318};
    public static int[] attrArray14 = new int[0];
    public static int[] attrArray15 = {16843033, 2130969747, 2130969912, 2130969913};
    public static int[] attrArray16 = {16843074, 2130969907, 2130969908, 2130969909};
    public static int[] attrArray17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 entries. Its first value, 16842804, also opens attrArray17, attrArray29,
     * attrArray86, attrArray113, attrArray114, attrArray133 and attrArray135. Every one of these
     * is its own array, so each must be edited on its own.
     */
    public static int[] attrArray18 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968987,
            2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130969010, 2130969069,
            2130969108, 2130969118, 2130969232, 2130969325, 2130969826, 2130969881};
    /**
     * Holds 127 entries at positions 0 to 126, in ascending order. The two small values take
     * positions 0 and 1, and the large values begin at position 2 with 2130968578. Every position
     * value in this class, up to 71, falls inside this array.
     */
    public static int[] attrArray19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614,
            2130968618, 2130968619, 2130968620, 2130968621, 2130968645, 2130968693, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968717, 2130968726, 2130968727, 2130968764, 2130968775, 2130968843, 2130968844, 2130968845,
            2130968847, 2130968848, 2130968849, 2130968850, 2130968869, 2130968871, 2130968882, 2130968912, 2130968965,
            2130968966, 2130968967, 2130968975, 2130968980, 2130968999, 2130969000, 2130969003, 2130969004, 2130969005,
            2130969151, 2130969173, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969550, 2130969551, 2130969552,
            2130969578, 2130969580, 2130969600, 2130969602, 2130969603, 2130969604, 2130969653, 2130969659, 2130969660,
            2130969661, 2130969739, 2130969740, 2130969791, 2130969849, 2130969851, 2130969852, 2130969853, 2130969855,
            2130969856, 2130969857, 2130969858, 2130969869, 2130969870, 2130969933, 2130969934, 2130969937, 2130969938,
            2130969991, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013,
            2130970014, 2130970015};
    public static int[] attrArray20 = {2130968655, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969153,
            2130969154, 2130969429, 2130969531, 2130969989, 2130969990};
    public static int[] attrArray21 = {16843065, 2130969140, 2130969181, 2130969462, 2130969700, 2130969702, 2130969947,
            2130969950, 2130969955};
    public static int[] attrArray22 = {2130968617, 2130968663, 2130969006, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969144, 2130969456, 2130969522, 2130969543, 2130969545, 2130969546,
            2130969614};
    public static int[] attrArray23 = {16843072, 2130968886, 2130969198};
    /**
     * Holds 24 entries. Positions 14 to 20 hold, in the same order, exactly the seven values of
     * attrArray60. A position k in attrArray60 matches position 14 + k here: 2130969546 is at 5
     * there and at 19 here.
     */
    public static int[] attrArray24 = {16843039, 16843040, 16843840, 2130968663, 2130968679, 2130968680, 2130968681, 2130968682,
            2130968683, 2130968685, 2130968686, 2130968687, 2130968688, 2130969128, 2130969370, 2130969371, 2130969372,
            2130969543, 2130969545, 2130969546, 2130969549, 2130969667, 2130969675, 2130969699};
    public static int[] attrArray25 = {2130968625};
    public static int[] attrArray26 = {2130969599, 2130969698};
    /**
     * Holds 13 entries. Its run 2130968902, 903, 905, 906, 908 also occurs in attrArray116, which
     * adds 2130968904 and 2130968907 in between. 2130968905 therefore sits at position 10 here but
     * at position 3 there.
     */
    public static int[] attrArray27 = {16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968745, 2130968746,
            2130968747, 2130968902, 2130968903, 2130968905, 2130968906, 2130968908};
    public static int[] attrArray28 = {16843016, 2130968761, 2130968762, 2130968763};
    /**
     * Holds 42 entries at positions 0 to 41. The pair 2130969667, 2130969675 sits at positions 37
     * and 38; that pair makes up the whole of attrArray83.
     */
    public static int[] attrArray29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968767,
            2130968768, 2130968772, 2130968773, 2130968776, 2130968777, 2130968778, 2130968780, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785, 2130968786, 2130968791, 2130968792, 2130968793, 2130968795, 2130968823,
            2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130969023, 2130969141, 2130969160,
            2130969164, 2130969619, 2130969667, 2130969675, 2130969707, 2130969871, 2130969886};
    public static int[] attrArray30 = {2130968766, 2130968787, 2130968788, 2130968789, 2130969662, 2130969729, 2130969730};
    public static int[] attrArray31 = {2130969182, 2130969184, 2130969185};
    public static int[] attrArray32 = {2130968819, 2130968822};
    public static int[] attrArray33 = {2130968820, 2130969408, 2130969663};
    public static int[] attrArray34 = {2130968834, 2130968835, 2130968836, 2130968910, 2130969038, 2130969039, 2130969040,
            2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969053, 2130969120, 2130969433, 2130969640,
            2130969642, 2130969768, 2130969915, 2130969917, 2130969918, 2130969925, 2130969928, 2130969932};
    public static int[] attrArray35 = {2130969246, 2130969247};
    public static int[] attrArray36 = {16843173, 16843551, 16844359, 2130968626, 2130969228};
    public static int[] attrArray37 = {16843015, 2130968718, 2130968728, 2130968729};
    /**
     * One of the long arrays sharing a large block of values with attrArray39, attrArray41 and
     * attrArray66. The leading values differ among them, so the same value lands at a different
     * position in each; 16843551 is at position 13 here.
     */
    public static int[] attrArray38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633,
            2130968674, 2130968675, 2130968676, 2130968760, 2130968891, 2130968892, 2130968986, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969131, 2130969248,
            2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969295, 2130969296, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969309, 2130969320, 2130969512, 2130969513, 2130969560, 2130969568, 2130969576, 2130969594, 2130969595,
            2130969596, 2130969958, 2130969960, 2130969962, 2130969996};
    /**
     * Shares the long run that starts at 2130969088 with attrArray38, but its longer set of small
     * leading values puts that run at later positions here. Any position field must be matched to
     * this array on its own.
     */
    public static int[] attrArray39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968674, 2130968675, 2130968676, 2130968760,
            2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968888, 2130968891, 2130968892, 2130969088,
            2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969131,
            2130969239, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969295, 2130969296, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969309, 2130969314, 2130969320};
    public static int[] attrArray40 = {2130968894, 2130969572};
    /**
     * Adds 16843189 and 16843190 at positions 13 and 14 compared with attrArray38. That pushes
     * later entries back by two: 16843551 is at position 15 here but at 13 in attrArray38. Some
     * values are also absent here, such as 2130969266, which shifts the entries after them again.
     */
    public static int[] attrArray41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968633, 2130968674, 2130968675, 2130968676, 2130968760, 2130968887, 2130968891, 2130968892,
            2130968964, 2130968986, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094,
            2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969131, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969295, 2130969296, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969309, 2130969320, 2130969512, 2130969513, 2130969560, 2130969568, 2130969576,
            2130969596, 2130969960, 2130969962};
    public static int[] attrArray42 = {2130969227, 2130969766};
    /**
     * Holds 7 entries. Its first value matches the single entry of attrArray2, and the rest are
     * large values in ascending order.
     */
    public static int[] attrArray43 = {16842931, 2130969243, 2130969244, 2130969245, 2130969294, 2130969307, 2130969308};
    public static int[] attrArray44 = {2130968643, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
            2130968945, 2130968946, 2130968947, 2130969458};
    public static int[] attrArray45 = {2130968640, 2130968641, 2130968671, 2130968842, 2130968991, 2130969127, 2130969738,
            2130969892};
    public static int[] attrArray46 = {2130969006};
    public static int[] attrArray47 = {2130968833, 2130969006, 2130969046, 2130969047, 2130969141, 2130969707, 2130969720};
    /**
     * attrArray50 holds only this array's first value, so position 0 reads the same number from
     * both. Position 1 exists only here.
     */
    public static int[] attrArray48 = {2130968677, 2130968678};
    public static int[] attrArray49 = {16842766, 2130968663, 2130968664, 2130968692, 2130969006, 2130969023, 2130969061,
            2130969062, 2130969141, 2130969155, 2130969431, 2130969585, 2130969619, 2130969667, 2130969675, 2130969707,
            2130969979};
    public static int[] attrArray50 = {2130968677};
    public static int[] attrArray51 = {2130969215, 2130969326};
    public static int[] attrArray52 = {2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116};
    public static int[] attrArray53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969107, 2130969117, 2130969118,
            2130969119, 2130969968};
    public static int[] attrArray54 = {16843017, 16843264, 2130969122};
    /**
     * attrArray56 is this array without its middle value, so 16842961 is at position 2 here but at
     * position 1 there.
     */
    public static int[] attrArray55 = {16842755, 16842960, 16842961};
    public static int[] attrArray56 = {16842755, 16842961};
    public static int[] attrArray57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrArray58 = {16843173, 16844052};
    public static int[] attrArray59 = {2130968628, 2130968689, 2130968711, 2130968911, 2130968935, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969541, 2130969633, 2130969634, 2130969635, 2130969999};
    /**
     * Its seven values appear as one run at positions 14 to 20 of attrArray24. Editing this array
     * does not update that run, and the reverse also holds.
     */
    public static int[] attrArray60 = {2130969370, 2130969371, 2130969372, 2130969543, 2130969545, 2130969546, 2130969549};
    public static int[] attrArray61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968937, 2130969125, 2130969512, 2130969514, 2130969958, 2130969960,
            2130969962};
    /**
     * Matches attrArray64 in its first 16 entries, then holds 2130970001 to 2130970005, where
     * attrArray64 holds 2130970000 to 2130970004. 2130970001 is therefore at position 16 here but
     * at position 17 there.
     */
    public static int[] attrArray62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968937, 2130969125, 2130969512, 2130969514, 2130969960, 2130969962, 2130970001, 2130970002,
            2130970003, 2130970004, 2130970005};
    public static int[] attrArray63 = {2130968937, 2130968986, 2130969125, 2130969225, 2130969514, 2130969560, 2130969563,
            2130969564, 2130969565, 2130969566, 2130969731, 2130969960};
    public static int[] attrArray64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968937, 2130969125, 2130969512, 2130969514, 2130969960, 2130969962, 2130970000, 2130970001,
            2130970002, 2130970003, 2130970004};
    public static int[] attrArray65 = {2130969125, 2130969514, 2130969515, 2130969516, 2130969533, 2130969535, 2130969536,
            2130969964, 2130969965, 2130969966, 2130969993, 2130969994, 2130969995};
    /**
     * Shares the run of values starting at 2130969248 with attrArray38, attrArray39 and
     * attrArray41. It ends with four values of its own, from 2130969430 to 2130969465.
     */
    public static int[] attrArray66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968674, 2130968675, 2130968676, 2130968760, 2130968891, 2130968892, 2130969131, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969295, 2130969296,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969309, 2130969320,
            2130969430, 2130969435, 2130969461, 2130969465};
    public static int[] attrArray67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968970, 2130968978, 2130969454,
            2130969706};
    public static int[] attrArray68 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrArray69 = {2130969178, 2130969183};
    public static int[] attrArray70 = {16843436, 16843437};
    public static int[] attrArray71 = {2130968656, 2130968657, 2130968658, 2130968659};
    public static int[] attrArray72 = {2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385};
    public static int[] attrArray73 = {16843296, 16843916, 2130969724, 2130969725, 2130969726, 2130969727};
    public static int[] attrArray74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664,
            2130968921, 2130969006, 2130969159, 2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969619,
            2130969667, 2130969675, 2130969769, 2130969770, 2130969931};
    public static int[] attrArray75 = {16842766, 2130968765, 2130969662, 2130969730};
    public static int[] attrArray76 = {16843277, 2130968949, 2130968950, 2130968951, 2130968952, 2130969528, 2130969601,
            2130970017, 2130970018, 2130970019};
    public static int[] attrArray77 = {16843191, 16843192, 16843193, 16843194, 2130969196, 2130969208, 2130969209, 2130969216,
            2130969217, 2130969221};
    public static int[] attrArray78 = {16843237, 2130968744, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772,
            2130969619, 2130969667, 2130969675, 2130969760, 2130969769, 2130969770};
    public static int[] attrArray79 = {16843015, 2130968718, 2130968720, 2130968722, 2130968723, 2130968728, 2130968759,
            2130968774, 2130969025, 2130969032, 2130969981};
    public static int[] attrArray80 = {2130969761, 2130969762};
    public static int[] attrArray81 = {2130968971, 2130968976, 2130968977, 2130968979, 2130969233};
    public static int[] attrArray82 = {2130968728, 2130969981};
    /**
     * Two entries whose pair of values also appears side by side in many other arrays, for example
     * at positions 37 and 38 of attrArray29. A position field for this array selects only 0 or 1.
     */
    public static int[] attrArray83 = {2130969667, 2130969675};
    public static int[] attrArray84 = {2130969895, 2130969896, 2130969897, 2130969951, 2130969952, 2130969953};
    /**
     * Differs from attrArray86 only at position 0, so positions 1 and 2 read the same values from
     * either array.
     */
    public static int[] attrArray85 = {16843958, 16844159, 2130969325};
    public static int[] attrArray86 = {16842804, 16844159, 2130969325};
    public static int[] attrArray87 = {2130968821, 2130969226};
    public static int[] attrArray88 = {2130969345, 2130969347, 2130969522, 2130969779, 2130969916};
    public static int[] attrArray89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 23 entries. It contains five of the six values of attrArray89; 16843232 is the one it
     * lacks, having 16843233 in its place.
     */
    public static int[] attrArray90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968895,
            2130969165, 2130969166, 2130969532, 2130969701, 2130969940};
    public static int[] attrArray91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969584,
            2130969771};
    public static int[] attrArray92 = {2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471};
    public static int[] attrArray93 = {2130968630, 2130968633, 2130968986, 2130969511, 2130969513, 2130969560, 2130969594,
            2130969595, 2130969596, 2130969960};
    public static int[] attrArray94 = {2130969534, 2130969537};
    public static int[] attrArray95 = {2130968638, 2130968936, 2130969239, 2130969472, 2130969512, 2130969708};
    public static int[] attrArray96 = {2130968953, 2130969240};
    public static int[] attrArray97 = {2130969823, 2130969824, 2130969825};
    public static int[] attrArray98 = {16843093, 16843097, 16843173, 2130969369, 2130969667};
    public static int[] attrArray99 = {2130968663, 2130969006, 2130969194, 2130969195, 2130969200, 2130969201, 2130969205,
            2130969206, 2130969207, 2130969219, 2130969220, 2130969221, 2130969231, 2130969455};
    public static int[] attrArray100 = {2130969134, 2130969203, 2130969457, 2130969543, 2130969549};
    public static int[] attrArray101 = {16842931, 16842964, 16842973, 16843039, 2130968695, 2130968976, 2130968977, 2130968997,
            2130969006, 2130969134, 2130969195, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969218, 2130969221,
            2130969222, 2130969455, 2130969667, 2130969675, 2130969772, 2130969773, 2130969774, 2130969775, 2130969941};
    public static int[] attrArray102 = {2130968818, 2130969822};
    public static int[] attrArray103 = {2130968644, 2130968982, 2130968984, 2130968985, 2130969324, 2130969426, 2130969434,
            2130969518, 2130969526, 2130969539, 2130969632, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746,
            2130969942, 2130969943, 2130969944};
    public static int[] attrArray104 = {16843126, 16843465, 2130969540};
    public static int[] attrArray105 = {2130969757};
    public static int[] attrArray106 = {16842972, 16843551, 2130969282, 2130969512, 2130969996};
    public static int[] attrArray107 = {2130969408};
    public static int[] attrArray108 = {2130969463, 2130969988};
    public static int[] attrArray109 = {2130969542, 2130969548};
    public static int[] attrArray110 = {16842948, 16842987, 16842993, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969241, 2130969618, 2130969737, 2130969748};
    public static int[] attrArray111 = {2130969188};
    public static int[] attrArray112 = {2130968684};
    public static int[] attrArray113 = {16842804, 16843087, 16843088, 2130968957, 2130968959, 2130969006, 2130969121, 2130969142,
            2130969522, 2130969769, 2130969770, 2130969914};
    public static int[] attrArray114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631,
            2130968632, 2130968646, 2130968823, 2130968885, 2130968958, 2130969130, 2130969134, 2130969142, 2130969167,
            2130969238, 2130969597, 2130969598, 2130969649, 2130969650, 2130969652, 2130969776, 2130969786, 2130969980,
            2130969997};
    public static int[] attrArray115 = {2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923,
            2130968924, 2130968925, 2130968926};
    public static int[] attrArray116 = {2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908,
            2130969667, 2130969675, 2130969769, 2130969770};
    public static int[] attrArray117 = {16843039, 16843040, 16843840, 2130968663, 2130968679, 2130968915, 2130969667, 2130969675};
    public static int[] attrArray118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969132, 2130969133, 2130969229,
            2130969230, 2130969464, 2130969893, 2130969894, 2130969898, 2130969899, 2130969900, 2130969904, 2130969905,
            2130969906, 2130969910, 2130969947, 2130969948, 2130969949, 2130969954};
    public static int[] attrArray119 = {2130969733, 2130969734, 2130969735};
    public static int[] attrArray120 = {16843039, 2130968612, 2130968634, 2130968660, 2130968663, 2130968664, 2130969006,
            2130969427, 2130969667, 2130969675};
    public static int[] attrArray121 = {16842930, 16843126, 16843131, 16843362, 2130969579};
    public static int[] attrArray122 = {16842960, 2130968893};
    /**
     * Holds the same six values in the same order as attrArray8, yet it is a separate array
     * object. Arrays.equals on the two returns true while == returns false, and writing into one
     * leaves the other unchanged.
     */
    public static int[] attrArray123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrArray124 = {16843161};
    public static int[] attrArray125 = {2130968960};
    public static int[] attrArray126 = {16843044, 16843045, 16843074, 2130969709, 2130969741, 2130969789, 2130969790, 2130969792,
            2130969901, 2130969902, 2130969903, 2130969946, 2130969956, 2130969957};
    /**
     * Its one value, 2130969981, is also the last entry of attrArray79 and of attrArray82.
     */
    public static int[] attrArray127 = {2130969981};
    public static int[] attrArray128 = {16842754, 16842994, 16843087};
    /**
     * Holds 27 values, all large and in ascending order, at positions 0 to 26.
     */
    public static int[] attrArray129 = {2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799,
            2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808,
            2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969816, 2130969817, 2130969819,
            2130969820, 2130969821};
    public static int[] attrArray130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969108, 2130969118, 2130969826, 2130969881};
    public static int[] attrArray131 = {2130969876};
    /**
     * Holds 74 entries at positions 0 to 73: seven small values, then large ones from position 7.
     * This is one of the few arrays long enough for position values up to 71.
     */
    public static int[] attrArray132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968700,
            2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709,
            2130968710, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969026, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969031, 2130969033, 2130969034, 2130969037, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969147, 2130969148, 2130969149, 2130969150, 2130969555, 2130969556, 2130969557, 2130969558,
            2130969559, 2130969569, 2130969570, 2130969571, 2130969581, 2130969582, 2130969583, 2130969667, 2130969675,
            2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969783, 2130969784,
            2130969785};
    public static int[] attrArray133 = {16842804, 2130969021, 2130969022};
    public static int[] attrArray134 = {16842927, 16843072, 2130968719, 2130968831, 2130968832, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900, 2130968901, 2130969344, 2130969346, 2130969428, 2130969455, 2130969520,
            2130969521, 2130969579, 2130969778, 2130969780, 2130969781, 2130969915, 2130969919, 2130969920, 2130969921,
            2130969922, 2130969923, 2130969924, 2130969926, 2130969927};
    public static int[] attrArray135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
    /**
     * Holds 12 entries. Its first nine run from 16843552 to 16843560, the same values attrArray61
     * holds at positions 1 to 9, so each of them sits one position earlier here.
     */
    public static int[] attrArray136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969958};
    public static int[] attrArray137 = {16842960, 2130968652, 2130968889, 2130968890, 2130969001, 2130969240, 2130969509,
            2130969560, 2130969749, 2130969959, 2130969961};
    public static int[] attrArray138 = {2130968893, 2130969610, 2130969611, 2130969612, 2130969613};
    public static int[] attrArray139 = {16842752, 16842970, 2130969544, 2130969547, 2130969891};
    public static int[] attrArray140 = {16842964, 2130968663, 2130968664};
    /**
     * Its one value, 16842948, is at position 0 of attrArray38, attrArray39, attrArray41,
     * attrArray66 and attrArray110, and at position 1 of attrArray67.
     */
    public static int[] attrArray141 = {16842948};
    /**
     * The last array, with 3 entries at positions 0 to 2. Its first value, 16842960, also appears
     * in several other arrays, such as attrArray9 and attrArray122, where it is at position 0.
     */
    public static int[] attrArray142 = {16842960, 16842994, 16842995};
}

/*
 * Translates a Windows console codepage number, given as a decimal string, into the Java Charset
 * that encodes the same way, or null when none is known. A static initializer first fills a table
 * from Java charset names to codepage strings. It then walks the charsets this runtime offers,
 * keeps only those found in the table, and inverts them into a codepage-to-Charset map. getCharset
 * is a single lookup in that inverted map, so all of the work happens once, when the class loads.
 */
package com.elverel.commandline.commons;

import com.google.common.collect.Maps;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Maps codepage numbers returned from the Windows console (GetConsoleOutputCP function)
 * to acceptable Java charsets available through {@link Charset#availableCharsets()}.
 */
public class WinConsoleCodepageToCharset {
    /**
     * Keys are canonical Java charset names and values are codepage strings. The table is read
     * only while CODE_TO_CHARSET_MAPPING is built, and its keys must match the names from
     * availableCharsets() exactly, because HashMap lookup is case-sensitive and knows no aliases.
     */
    private static final Map<String, String> CHARSET_NAME_TO_CODE = Maps.newHashMap();
    /**
     * Maps a codepage string to a Charset; it is filled once in the static block and afterwards
     * only read by getCharset. A codepage appears here only when the runtime supplies its charset.
     */
    private static final Map<String, Charset> CODE_TO_CHARSET_MAPPING = Maps.newHashMap();

    static {
        // Codes are stored as decimal text exactly as written, including leading zeros: IBM037 is
        // keyed by "037", so getCharset("37") finds nothing.
        CHARSET_NAME_TO_CODE.put("IBM037", "037");
        CHARSET_NAME_TO_CODE.put("IBM437", "437");
        CHARSET_NAME_TO_CODE.put("IBM500", "500");
        CHARSET_NAME_TO_CODE.put("x-IBM737", "737");
        CHARSET_NAME_TO_CODE.put("IBM775", "775");
        CHARSET_NAME_TO_CODE.put("IBM850", "850");
        CHARSET_NAME_TO_CODE.put("IBM852", "852");
        CHARSET_NAME_TO_CODE.put("IBM855", "855");
        CHARSET_NAME_TO_CODE.put("IBM857", "857");
        CHARSET_NAME_TO_CODE.put("IBM00858", "858");
        CHARSET_NAME_TO_CODE.put("IBM860", "860");
        CHARSET_NAME_TO_CODE.put("IBM861", "861");
        CHARSET_NAME_TO_CODE.put("IBM862", "862");
        CHARSET_NAME_TO_CODE.put("IBM863", "863");
        CHARSET_NAME_TO_CODE.put("IBM864", "864");
        CHARSET_NAME_TO_CODE.put("IBM865", "865");
        CHARSET_NAME_TO_CODE.put("IBM866", "866");
        CHARSET_NAME_TO_CODE.put("IBM869", "869");
        CHARSET_NAME_TO_CODE.put("IBM870", "870");
        CHARSET_NAME_TO_CODE.put("x-windows-874", "874");
        CHARSET_NAME_TO_CODE.put("Shift_JIS", "932");
        CHARSET_NAME_TO_CODE.put("GB2312", "936");
        CHARSET_NAME_TO_CODE.put("Big5", "950");
        CHARSET_NAME_TO_CODE.put("IBM01140", "1140");
        CHARSET_NAME_TO_CODE.put("IBM01141", "1141");
        CHARSET_NAME_TO_CODE.put("IBM01142", "1142");
        CHARSET_NAME_TO_CODE.put("IBM01143", "1143");
        CHARSET_NAME_TO_CODE.put("IBM01144", "1144");
        CHARSET_NAME_TO_CODE.put("IBM01145", "1145");
        CHARSET_NAME_TO_CODE.put("IBM01146", "1146");
        CHARSET_NAME_TO_CODE.put("IBM01147", "1147");
        CHARSET_NAME_TO_CODE.put("IBM01148", "1148");
        CHARSET_NAME_TO_CODE.put("IBM01149", "1149");
        CHARSET_NAME_TO_CODE.put("UTF-16", "1200");
        CHARSET_NAME_TO_CODE.put("UTF-16BE", "1201");
        CHARSET_NAME_TO_CODE.put("windows-1250", "1250");
        CHARSET_NAME_TO_CODE.put("windows-1251", "1251");
        CHARSET_NAME_TO_CODE.put("windows-1252", "1252");
        CHARSET_NAME_TO_CODE.put("windows-1253", "1253");
        CHARSET_NAME_TO_CODE.put("windows-1254", "1254");
        CHARSET_NAME_TO_CODE.put("windows-1255", "1255");
        CHARSET_NAME_TO_CODE.put("windows-1256", "1256");
        CHARSET_NAME_TO_CODE.put("windows-1257", "1257");
        CHARSET_NAME_TO_CODE.put("windows-1258", "1258");
        CHARSET_NAME_TO_CODE.put("x-MacArabic", "10004");
        CHARSET_NAME_TO_CODE.put("x-MacHebrew", "10005");
        CHARSET_NAME_TO_CODE.put("x-MacGreek", "10006");
        CHARSET_NAME_TO_CODE.put("x-MacCyrillic", "10007");
        CHARSET_NAME_TO_CODE.put("x-MacRomania", "10010");
        CHARSET_NAME_TO_CODE.put("x-MacUkraine", "10017");
        CHARSET_NAME_TO_CODE.put("x-MacThai", "10021");
        CHARSET_NAME_TO_CODE.put("x-MacCentralEurope", "10029");
        CHARSET_NAME_TO_CODE.put("x-MacIceland", "10079");
        CHARSET_NAME_TO_CODE.put("x-MacTurkish", "10081");
        CHARSET_NAME_TO_CODE.put("x-MacCroatian", "10082");
        CHARSET_NAME_TO_CODE.put("UTF-32", "12000");
        CHARSET_NAME_TO_CODE.put("UTF-32BE", "12001");
        CHARSET_NAME_TO_CODE.put("US-ASCII", "20127");
        CHARSET_NAME_TO_CODE.put("IBM273", "20273");
        CHARSET_NAME_TO_CODE.put("IBM277", "20277");
        CHARSET_NAME_TO_CODE.put("IBM278", "20278");
        CHARSET_NAME_TO_CODE.put("IBM280", "20280");
        CHARSET_NAME_TO_CODE.put("IBM284", "20284");
        CHARSET_NAME_TO_CODE.put("IBM285", "20285");
        CHARSET_NAME_TO_CODE.put("IBM290", "20290");
        CHARSET_NAME_TO_CODE.put("IBM297", "20297");
        CHARSET_NAME_TO_CODE.put("IBM420", "20420");
        CHARSET_NAME_TO_CODE.put("IBM424", "20424");
        CHARSET_NAME_TO_CODE.put("IBM-Thai", "20838");
        CHARSET_NAME_TO_CODE.put("KOI8-R", "20866");
        CHARSET_NAME_TO_CODE.put("IBM871", "20871");
        CHARSET_NAME_TO_CODE.put("EUC-JP", "20932");
        CHARSET_NAME_TO_CODE.put("KOI8-U", "21866");
        CHARSET_NAME_TO_CODE.put("ISO-8859-1", "28591");
        CHARSET_NAME_TO_CODE.put("ISO-8859-2", "28592");
        CHARSET_NAME_TO_CODE.put("ISO-8859-3", "28593");
        CHARSET_NAME_TO_CODE.put("ISO-8859-4", "28594");
        CHARSET_NAME_TO_CODE.put("ISO-8859-5", "28595");
        CHARSET_NAME_TO_CODE.put("ISO-8859-6", "28596");
        CHARSET_NAME_TO_CODE.put("ISO-8859-7", "28597");
        CHARSET_NAME_TO_CODE.put("ISO-8859-8", "28598");
        CHARSET_NAME_TO_CODE.put("ISO-8859-9", "28599");
        CHARSET_NAME_TO_CODE.put("ISO-8859-13", "28603");
        CHARSET_NAME_TO_CODE.put("ISO-8859-15", "28605");
        CHARSET_NAME_TO_CODE.put("EUC-JP", "51932");
        CHARSET_NAME_TO_CODE.put("EUC-KR", "51949");
        CHARSET_NAME_TO_CODE.put("GB18030", "54936");
        CHARSET_NAME_TO_CODE.put("UTF-8", "65001");

        // Filter out mappings from available character sets only
        for (Map.Entry<String, Charset> entry : Charset.availableCharsets().entrySet()) {
            // availableCharsets() is keyed by canonical names, so each runtime charset is looked
            // up once, and table names that the runtime lacks are never visited.
            String winCode = CHARSET_NAME_TO_CODE.get(entry.getKey());
            // A null winCode means this runtime charset has no codepage in the table, so it is
            // left out of the mapping.
            if (winCode != null) {
                // Example: the runtime's "UTF-8" entry finds "65001", so CODE_TO_CHARSET_MAPPING
                // gets "65001" mapped to that Charset object.
                CODE_TO_CHARSET_MAPPING.put(winCode, entry.getValue());
            }
        }
    }

    /**
     * @param consoleCodepageNumber a string number representing the codepage returned from the Windows
     *                              console's GetConsoleOutputCP function
     * @return an instance of {@link Charset} representing Java equivalent or {@code null} if there
     *         is no mapping for a passed in codepage.
     */
    public static Charset getCharset(String consoleCodepageNumber) {
        // This is an exact string match: "65001" returns the UTF-8 Charset when the runtime has
        // it, while " 65001", "065001" or null return null. Callers must therefore pass the number
        // trimmed and unpadded, and must handle a null result.
        return CODE_TO_CHARSET_MAPPING.get(consoleCodepageNumber);
    }
}

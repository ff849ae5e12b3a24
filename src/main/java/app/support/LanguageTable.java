package app.support;

public final class LanguageTable {

  // same order as in LANGUAGE_NAMES
  public static final String[] LANGUAGE_CODES = {
      "EN",   // English
      "DE",   // Deutsch German
      "CS",   // Čeština Czech
      "DA",   // Dansk Danish
      "ES",   // Español Spanish
      "FR",   // Français French
      "IT",   // Italiano Italian
      "HR",   // Hrvatski Croatian
      "HU",   // Magyar Hungarian
      "NL",   // Nederlands
      "NO",   // Norsk Norwegian
      "RU",   // Русский Russian
      "PL",   // Polski  Polish
      "PT",   // Português Portuguese
      "SL",   // Slovenščina Slovenian
      "SK",   // Slovenčina Slovak
      "SV",   // Svenska Swedish
      "TR",   // Türkçe Turkish
      "UK"    // Українська Ukrainian
  };

  /**
   * Entry i names the language whose code is LANGUAGE_CODES[i]; add or remove entries in both
   * arrays together.
   */
  public static final String[] LANGUAGE_NAMES = {
      "English",
      "Deutsch",
      "Čeština",
      "Dansk",
      "Español",
      "Français",
      "Italiano",
      "Hrvatski",
      "Magyar",
      "Nederlands",
      "Norsk",
      "Русский",
      "Polski",
      "Português",
      "Slovenščina",
      "Slovenčina",
      "Svenska",
      "Türkçe",
      "Українська"
  };

  /**
   * An index outside 0..18 throws ArrayIndexOutOfBoundsException, and a null index throws
   * NullPointerException on unboxing.
   */
  public static String getLanguageCode(Integer languageTableIndex) {
    return LANGUAGE_CODES[languageTableIndex];
  }

} // end class

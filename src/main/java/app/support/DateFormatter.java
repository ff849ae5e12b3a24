/*
 * Produces date and time strings from the current clock through one lazily created shared instance
 * whose formatters are fixed to UTC, except the compact timestamp, which uses CET. The instance
 * methods format the moment they are called, and getExpiryDate builds on getDate and the same day
 * pattern to add days. convertDate is static and builds its own formatters on each call to rewrite
 * a dotted day-month-year string into a language's layout.
 */
package app.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateFormatter {

  /**
   * Created on the first getInstance call and then returned by every later call.
   */
  private static DateFormatter instance;

  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
  private SimpleDateFormat timestampFormat = new SimpleDateFormat("HH:mm:ss:SSS");
  private SimpleDateFormat zonedTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
  private SimpleDateFormat compactUtcFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
  private SimpleDateFormat compactCetFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

  // default constructor
  private DateFormatter() {
    // Zones are set once here, so each formatter renders the same instant the same way whatever
    // the machine's default zone is.
    this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.zonedTimestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.compactUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.compactCetFormat.setTimeZone(TimeZone.getTimeZone("CET"));
  }

  public static DateFormatter getInstance() {
    if (instance == null) {
     instance = new DateFormatter();
    }
    return instance;
  }

  public final String getDate() {
    return this.dateFormat.format(new Date()).toString();
  }

  public final String getTime() {
    // Uses the pattern with seconds and milliseconds, in UTC, not the hours-and-minutes pattern.
    return this.timestampFormat.format(new Date()).toString();
  }

  public final String getCompactCetTimestamp() {
    return this.compactCetFormat.format(new Date()).toString();
  }

  // today plus 90 days
  public final String getExpiryDate() {
    // Today's UTC string is parsed back to get midnight of the current UTC day, so the added days
    // start from a whole day. If parsing fails, today's string is returned unchanged.
    String result = getDate();
    try {
      Calendar exp = Calendar.getInstance();
      exp.setTime(this.dateFormat.parse(result));
      // Adding to the day of month rolls over into later months and years as needed.
      exp.add(Calendar.DAY_OF_MONTH, 90);
      result = this.dateFormat.format(exp.getTime()).toString();
    } catch (ParseException e) {
      // keep today's date
    }
    return result;
  }

  public static String convertDate(String sourceDate, String languageCode) {
    String result = sourceDate;
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
      dateFormat.setTimeZone(TimeZone.getTimeZone("CET"));
      // Input not in dd.MM.yyyy throws ParseException, and the source string is returned as it is.
      // A null language code would throw NullPointerException at the switch, which is not caught.
      Date date = dateFormat.parse(result);
      // A code with no case keeps the dotted reading pattern, so the output is the date rendered
      // again as dd.MM.yyyy.
      switch (languageCode) {
        case "DA": {
          dateFormat = new SimpleDateFormat("dd-MM-yyyy");
          break;
        }
        case "NL": {
            dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            break;
        }
        case "PL": {
          dateFormat = new SimpleDateFormat("yyyy-MM-dd");
          break;
        }
        case "HU": {
          dateFormat = new SimpleDateFormat("yyyy.MM.dd.");
          break;
        }
        case "SV": {
          dateFormat = new SimpleDateFormat("yyyy-MM-dd");
          break;
        }
        case "FR": {
          dateFormat = new SimpleDateFormat("dd/MM/yyyy");
          break;
        }
        case "ES": {
          dateFormat = new SimpleDateFormat("dd/MM/yyyy");
          break;
        }
        case "IT": {
          dateFormat = new SimpleDateFormat("dd/MM/yyyy");
          break;
        }
        case "EN": {
          dateFormat = new SimpleDateFormat("MM/dd/yyyy");
          break;
        }
        case "PT": {
          dateFormat = new SimpleDateFormat("dd-MM-yyyy");
          break;
        }
      }
      // Written in the zone it was read in, so the day stays the same on every machine.
      dateFormat.setTimeZone(TimeZone.getTimeZone("CET"));
      result = dateFormat.format(date).toString();
    } catch (ParseException e) {
      // keep the source date
    }
    return result;
  }

  } // end class

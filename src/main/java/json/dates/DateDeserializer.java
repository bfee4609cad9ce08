/*
 * Gson deserializer turning JSON strings in year-month-day hour:minute:second form into Date
 * values read in GMT+8, using one SimpleDateFormat with Locale.CHINA built per instance, and
 * returning null instead of throwing when conversion fails.
 */
package json.dates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    private final DateFormat formatter;

    public DateDeserializer() {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        try {
            final String dateString = json.getAsString();
            // The zone is set before every parse, so input is read as GMT+8 regardless of the
            // device default zone.
            this.formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return this.formatter.parse(dateString);
        } catch (final Exception ex) {
            // Any exception, such as a non-string element or text not matching the pattern, yields
            // a null Date rather than a JsonParseException.
            return null;
        }
    }

}

/*
 * Writes a Joda DateTime as a JSON string in ISO 8601 form without milliseconds, the same pattern
 * the matching deserializer reads. Any milliseconds are dropped, and the printed offset comes from
 * the DateTime's own zone.
 */
package ec.gob.senescyt.sniese.commons.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JSONFechaISO8601Serializer extends JsonSerializer<DateTime> {

    DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTimeNoMillis();

    @Override
    public void serialize(DateTime date, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeString(date.toString(dateTimeFormatter));
    }

}

/*
 * Turns JSON text in ISO 8601 form without milliseconds (date, time and offset) into a Joda
 * DateTime. An empty string maps to null. Any other text that does not match the pattern makes
 * Joda throw IllegalArgumentException.
 */
package ec.gob.senescyt.sniese.commons.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JSONFechaISO8601Deserializer extends JsonDeserializer<DateTime> {

    DateTimeFormatter fmt = ISODateTimeFormat.dateTimeNoMillis();

    @Override
    public DateTime deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        String fechaSerializada = jsonParser.getText();
        if (fechaSerializada.isEmpty()){
            return null;
        }
        return fmt.parseDateTime(fechaSerializada);
    }

}

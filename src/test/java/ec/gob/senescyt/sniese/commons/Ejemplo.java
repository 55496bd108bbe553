/*
 * Runs the clients by hand against a live service, and holds the mapper and sample title data that
 * CommonsTest imports statically. The mapper's only customization is a module that writes and
 * reads Joda DateTime through the project's ISO 8601 serializer and deserializer.
 */
package ec.gob.senescyt.sniese.commons;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import ec.gob.senescyt.sniese.commons.clients.*;
import ec.gob.senescyt.sniese.commons.deserializers.JSONFechaISO8601Deserializer;
import ec.gob.senescyt.sniese.commons.dto.DatosTitulacionDto;
import ec.gob.senescyt.sniese.commons.serializers.JSONFechaISO8601Serializer;

import java.io.FileInputStream;
import java.util.Arrays;

import org.joda.time.DateTime;

/** Calls each client against the service at the base URL args[0], uploading the file args[1]. */
public class Ejemplo {

    static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new SimpleModule()
            .addSerializer(DateTime.class, new JSONFechaISO8601Serializer())
            .addDeserializer(DateTime.class, new JSONFechaISO8601Deserializer()));
    /**
     * Ids 1, 10, 20, 30, 40 and 50; CommonsTest compares the mapper's output with this exact
     * string, so its key order and id-only entities must match how DatosTitulacionDto is written.
     */
    static final String DATOS = "{\"curso\":{\"id\":1},\"institucion\":{\"id\":10},\"tipoFormacion\":{\"id\":20},"
            + "\"nivelFormacion\":{\"id\":30},\"modalidad\":{\"id\":40},\"titulacion\":{\"id\":50}}";

    public static void main(String[] args) throws Exception {
        ServicioFactory factory = new ServicioFactory(args[0]);
        ArchivosCliente archivos = new ArchivosCliente(factory, () -> () -> "ana");
        // The path in args[1] serves as both the content source and the uploaded file name.
        Long id = archivos.subirArchivo("actas", new FileInputStream(args[1]), args[1]);
        System.out.println("Archivo: " + archivos.obtenerArchivosConId(Arrays.asList(id.intValue())));

        AbstactOfertaAcademicaCliente oferta = new AbstactOfertaAcademicaCliente(factory, () -> () -> "ana",
                "cursos/", "nivelesFormacion/") { };
        System.out.println("Titulación: " + oferta.obtenerTitulacionConId(50));
        DatosTitulacionDto datos = MAPPER.readValue(DATOS, DatosTitulacionDto.class);
        System.out.println("Datos de titulación: " + MAPPER.writeValueAsString(oferta.obtenerDatosTitulacion(datos)));

        // DateTime.now() is written without milliseconds, so the value read back can be up to one
        // second earlier.
        String fecha = MAPPER.writeValueAsString(DateTime.now());
        System.out.println("Fecha: " + fecha + ", leída: " + MAPPER.readValue(fecha, DateTime.class));
    }
}

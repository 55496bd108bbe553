/*
 * Starts the HTTP stub once on a free port and drives both clients against it over real HTTP,
 * checking lookups by id, the title-data round trip, file upload and query, and the shared
 * mapper's date format. The clients and the stub's file list are static and shared by every test,
 * so the tests use the ids the uploads return rather than assuming 1 and 2.
 */
package ec.gob.senescyt.sniese.commons;

import static ec.gob.senescyt.sniese.commons.Ejemplo.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.clients.*;
import ec.gob.senescyt.sniese.commons.dto.DatosTitulacionDto;

import java.io.ByteArrayInputStream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.*;

public class CommonsTest {

    private static ArchivosCliente archivos;
    private static AbstactOfertaAcademicaCliente oferta;

    @BeforeClass
    public static void iniciar() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's bound
        // address.
        int puerto = ServiciosStub.iniciar(0).getAddress().getPort();
        ServicioFactory factory = new ServicioFactory("http://127.0.0.1:" + puerto);
        // The nested lambdas form a PrincipalProvider whose Principal's getName gives ana, which
        // the stub records with each upload.
        archivos = new ArchivosCliente(factory, () -> () -> "ana");
        oferta = new AbstactOfertaAcademicaCliente(factory, () -> () -> "ana", "cursos/", "nivelesFormacion/") { };
    }

    @Test
    public void buscaCadaEntidadPorSuId() {
        assertEquals(2, oferta.obtenerCursoConId(2).get("id").asInt());
        assertEquals(51, oferta.obtenerTitulacionConId(51).get("id").asInt());
        assertEquals(31, oferta.obtenerNivelFormacionConId(31).get("id").asInt());
        assertEquals(21, oferta.obtenerTipoFormacionConId(21).get("id").asInt());
        assertEquals(41, oferta.obtenerModalidadConId(41).get("id").asInt());
    }

    @Test
    public void obtieneLosDatosDeUnaTitulacion() throws Exception {
        DatosTitulacionDto respuesta = oferta.obtenerDatosTitulacion(MAPPER.readValue(DATOS, DatosTitulacionDto.class));
        assertEquals(DATOS, MAPPER.writeValueAsString(respuesta));
        assertThrows(NullPointerException.class, () -> oferta.obtenerDatosTitulacion(new DatosTitulacionDto()));
    }

    @Test
    public void subeYConsultaArchivos() {
        int uno = archivos.subirArchivo(new ByteArrayInputStream("uno".getBytes()), "uno.txt").intValue();
        int dos = archivos.subirArchivo("actas", new ByteArrayInputStream("dos".getBytes()), "dos.txt").intValue();
        JsonNode elementos = archivos.obtenerArchivosConId(asList(uno, dos));
        assertEquals(asList("uno.txt", "dos.txt"), elementos.findValuesAsText("nombre"));
        // The upload without a directory is stored as a JSON null, which asText renders as the
        // string null.
        assertEquals(asList("null", "actas"), elementos.findValuesAsText("directorio"));
        assertEquals(asList("ana", "ana"), elementos.findValuesAsText("usuario"));
        String hashDos = elementos.get(1).get("hash").asText();
        // Passing the second file's hash filters out the first file.
        assertEquals(asList("dos.txt"), archivos.obtenerArchivosConId(asList(uno, dos), hashDos).findValuesAsText("nombre"));
        // Id 999 is beyond the stored files, so the stub answers 404 and the client is expected to
        // return null.
        assertNull(archivos.obtenerArchivosConId(asList(999)));
    }

    @Test
    public void escribeYLeeFechasSinMilisegundos() throws Exception {
        DateTime fecha = new DateTime(2024, 3, 5, 8, 30, 15, 250, DateTimeZone.forOffsetHours(-5));
        String json = MAPPER.writeValueAsString(fecha);
        assertEquals("\"2024-03-05T08:30:15-05:00\"", json);
        // The 250 ms are dropped on writing, so reading the string back gives an instant 250 ms
        // earlier.
        assertEquals(fecha.getMillis() - 250, MAPPER.readValue(json, DateTime.class).getMillis());
        assertNull(MAPPER.readValue("\"\"", DateTime.class));
        assertThrows(IllegalArgumentException.class, () -> MAPPER.readValue("\"05/03/2024\"", DateTime.class));
    }
}

/*
 * Carries the six entity references of a degree, each an EntidadDto holding only an id.
 */
package ec.gob.senescyt.sniese.commons.dto;

public class DatosTitulacionDto {

    /**
     * The stub returns title data only when all six ids resolve in its catalogue; the test expects
     * an instance with every entity left null to raise NullPointerException in the client.
     */
    private EntidadDto curso;
    private EntidadDto institucion;
    private EntidadDto tipoFormacion;
    private EntidadDto nivelFormacion;
    private EntidadDto modalidad;
    private EntidadDto titulacion;

    public EntidadDto getCurso() { return curso; }
    public void setCurso(EntidadDto curso) { this.curso = curso; }
    public EntidadDto getInstitucion() { return institucion; }
    public void setInstitucion(EntidadDto institucion) { this.institucion = institucion; }
    public EntidadDto getTipoFormacion() { return tipoFormacion; }
    public void setTipoFormacion(EntidadDto tipoFormacion) { this.tipoFormacion = tipoFormacion; }
    public EntidadDto getNivelFormacion() { return nivelFormacion; }
    public void setNivelFormacion(EntidadDto nivelFormacion) { this.nivelFormacion = nivelFormacion; }
    public EntidadDto getModalidad() { return modalidad; }
    public void setModalidad(EntidadDto modalidad) { this.modalidad = modalidad; }
    public EntidadDto getTitulacion() { return titulacion; }
    public void setTitulacion(EntidadDto titulacion) { this.titulacion = titulacion; }
}

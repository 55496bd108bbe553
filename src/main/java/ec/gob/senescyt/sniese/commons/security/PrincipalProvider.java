package ec.gob.senescyt.sniese.commons.security;

import java.security.Principal;

/** Gives the user on whose behalf the clients call the remote services. */
public interface PrincipalProvider {

    Principal getPrincipal();
}

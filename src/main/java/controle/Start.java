/*
 * Entry point: builds the login screen and starts the login flow.
 */
package controle;

import visao.TelaLogin;

public class Start {

    public static void main(String[] args) throws Exception { 
        TelaLogin login = new TelaLogin();
        login.iniciarLogin();
    }
}

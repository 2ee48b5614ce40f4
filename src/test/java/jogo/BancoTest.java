/*
 * Integration tests against a fresh H2 database that Ambiente.iniciarBanco creates once for the
 * class. They cover nick lookup and registration through GerenciadorLogin, the 5x5 board that
 * GerenciadorTabuleiro builds from the stored words, and whether the word table covers the LIKE
 * patterns the board templates search for.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import persistencia.InterfaceBD;

class BancoTest {

    @BeforeAll
    static void banco() throws Exception {
        Ambiente.iniciarBanco();
    }

    @Test
    void nickDesconhecidoEhCadastradoEEncontrado() throws Exception {
        GerenciadorLogin login = new GerenciadorLogin();
        // A nick not yet stored leaves getLogin null, which is the check TelaLogin.entrar uses to
        // decide whether to register.
        login.consultaNick("davi");
        assertNull(login.getLogin());
        login.inserirNick("davi");
        login.consultaNick("davi");
        assertEquals("davi", login.getLogin());
        // A newly registered nick starts with a general score of 0.
        assertEquals(0, login.getPontuacaoGeral());

        GerenciadorLogin comAspas = new GerenciadorLogin();
        // The apostrophe checks that a nick containing a quote character is stored and found back
        // intact.
        comAspas.inserirNick("d'ava");
        comAspas.consultaNick("d'ava");
        assertEquals("d'ava", comAspas.getLogin());
    }

    @Test
    void tabuleiroTemAsLetrasDasQuatroPalavrasEmOrdemDeLinha() throws Exception {
        GerenciadorTabuleiro gerenciador = GerenciadorTabuleiro.getInstance();
        List<Peca> letrasDasPalavras = new ArrayList<>();
        for (Palavra palavra : gerenciador.getTabuleiro().getTemplate().getPalavrasTemplate()) {
            letrasDasPalavras.addAll(palavra.getArrayLetras());
        }
        ArrayList<Posicao> posicoes = gerenciador.getPosicoes();
        assertEquals(25, posicoes.size());
        int letras = 0;
        for (int i = 0; i < 25; i++) {
            Posicao posicao = posicoes.get(i);
            // Positions are kept in row order: index i is row i/5+1 and column i%5+1, so index 7
            // is row 2, column 3.
            assertEquals(i / 5 + 1, posicao.getX());
            assertEquals(i % 5 + 1, posicao.getY());
            if (posicao.getPeca() instanceof Letra) {
                letras++;
                // Compared by identity: each letter piece on the board must be the very object
                // held by one of the template's words, not merely an equal one.
                assertTrue(letrasDasPalavras.stream().anyMatch(letra -> letra == posicao.getPeca()));
            } else {
                assertTrue(posicao.getPeca() instanceof Falacia || posicao.getPeca() instanceof Bomba);
            }
        }
        // The four words supply 15 letters; the other 10 squares must hold a Falacia or a Bomba.
        assertEquals(15, letras);
    }

    /** Os quatro modelos do tabuleiro acham companheiras para qualquer palavra de 4 letras. */
    @Test
    void cadaPalavraDeQuatroLetrasTemAsCompanheirasDosQuatroModelos() throws Exception {
        InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
        assertTrue(sql.connect());
        var palavras = sql.executar("SELECT nome_palavra FROM PALAVRA WHERE qtde_letras_palavras = 4");
        while (palavras.next()) {
            String p = palavras.getString(1);
            // In LIKE each underscore matches exactly one character, so for the word "casa" the
            // patterns are "__a_", "__a_", "___c_" and "c__".
            for (String modelo : new String[] {"__" + p.charAt(3) + "_", "__" + p.charAt(1) + "_",
                    "___" + p.charAt(0) + "_", p.charAt(0) + "__"}) {
                // Ambiente.sql returns the first column of the query, here the number of matching
                // words.
                assertTrue(Ambiente.sql("SELECT COUNT(*) FROM PALAVRA WHERE nome_palavra LIKE ?", modelo) > 0,
                        p + " sem " + modelo);
            }
        }
        sql.disconnect();
    }
}

/*
 * Plays a two-player match over the network. This program starts the database and the NetGames
 * server, connects ana and requests a match, then starts a second JVM that runs main as bia. bia
 * logs in through TelaLogin and, on her turn, flips a Bomba. The test waits until it is ana's
 * turn, checks the board that came from bia, and then drives ana's TelaDoJogo both directly and
 * through its Swing components. Ambiente.fecharDialogos keeps message dialogs from blocking either
 * program.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

import visao.TelaDoJogo;
import visao.TelaLogin;

/**
 * Uma partida pela rede: ana joga aqui, bia num programa à parte (o Proxy é um por programa).
 */
class PartidaTest {

    @Test
    void posicaoUmComecaEOTabuleiroChegaAoOutroJogador() throws Exception {
        Ambiente.iniciarBanco();
        Ambiente.iniciarServidorRede();
        // Started before any play so that every dialog the game opens in this program is closed
        // automatically.
        Ambiente.fecharDialogos();

        AtorJogador ana = new AtorJogador("ana");
        GerenciadorTabuleiro.getInstance().getTabuleiro().criarJogador("ana");
        ana.getAtorNetGames().conectar("ana", "localhost");
        // ana asks first, so her request waits for a second player; bia's later request starts the
        // match.
        ana.getAtorNetGames().iniciarPartidaRede(); // Sozinha, ana espera.

        // bia pede depois, então é a posição 1: começa, vira uma Bomba e passa a vez.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The child JVM reuses this JVM's java binary and class path and runs PartidaTest.main;
        // its output goes to target/bia.log.
        Process bia = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                PartidaTest.class.getName()).redirectErrorStream(true).redirectOutput(new File("target/bia.log")).start();
        try {
            // Polls every 100 ms, for up to 30 s, until ana's ator reports that it is her turn.
            Ambiente.esperar(() -> ana.getAtorNetGames().ehMinhaVez());
            Tabuleiro recebido = ana.tabuleiroAtorJogador;
            // The board ana holds is the one received over the network, a different object from
            // the singleton board in this program.
            assertNotSame(GerenciadorTabuleiro.getInstance().getTabuleiro(), recebido);
            assertEquals("ana", recebido.getJogador1().getNick());
            assertEquals("bia", recebido.getJogador2().getNick());
            // bia flipped a Bomba, and the received board records her at -10.
            assertEquals(-10, recebido.getJogador2().getPontosAtual());
            // bia was not yet in the database, so TelaLogin.entrar in her program registered her
            // with a general score of 0.
            assertEquals(1, Ambiente.sql("SELECT COUNT(*) FROM JOGADOR WHERE nick = ? AND pontos_geral = 0", "bia"));

            // Com a vez, os pontos de ana (jogador1 nos dois tabuleiros) vão para ela.
            Letra letra = null;
            // The loop keeps the last Letra found in row order.
            for (Posicao posicao : recebido.getGerenciador().getPosicoes()) {
                if (posicao.getPeca() instanceof Letra) {
                    letra = (Letra) posicao.getPeca();
                }
            }
            ana.getTela().fazerJogada(letra);
            // A letter adds its points to ana and keeps the turn, so bia stays at -10 and it is
            // still ana's turn.
            assertEquals(letra.getPontos(), recebido.getJogador1().getPontosAtual());
            assertEquals(-10, recebido.getJogador2().getPontosAtual());
            assertTrue(ana.getAtorNetGames().ehMinhaVez());

            // A tela de ana a põe como jogador atual e, refeita, fica com um só painel.
            TelaDoJogo tela = ana.getTela();
            // Even though "bia" is passed in, the test expects jogador1, ana, to become the
            // current player on the received board.
            tela.setMeJogadorAtual("bia");
            assertSame(recebido.getJogador1(), recebido.getJogadorAtual());
            tela.atualizaTabuleiro(recebido);
            // After atualizaTabuleiro rebuilds the screen, the content pane must hold exactly one
            // component, not the old panel plus a new one.
            assertEquals(1, tela.getContentPane().getComponentCount());

            // Fora da sua vez, nem o chute certo de ana conta.
            ana.getAtorNetGames().setEhMinhaVez(false);
            Palavra palavra = recebido.getTemplate().getPalavrasTemplate().get(0);
            int[] inicioEDirecao = Ambiente.inicioEDirecao(recebido, palavra);
            int inicio = inicioEDirecao[0];
            List<JTextField> campos = componentes(tela.getContentPane(), JTextField.class);
            // Field 0 takes the row number from 1 to 5 and field 1 the column letter; for start
            // square 13 that is row 3 and column "D".
            campos.get(0).setText("" + (inicio / 5 + 1));
            campos.get(1).setText("ABCDE".substring(inicio % 5, inicio % 5 + 1));
            campos.get(2).setText(palavra.getPalavraAsString(palavra));
            // Toggle button 0 selects direction 1 (down) and button 1 selects direction 2 (right),
            // matching the code returned by Ambiente.inicioEDirecao.
            componentes(tela.getContentPane(), JToggleButton.class).get(inicioEDirecao[1] - 1).doClick();
            for (JButton botao : componentes(tela.getContentPane(), JButton.class)) {
                // Only the button labelled OK submits the guess; other buttons are not clicked.
                if (botao.getText().equals("OK")) {
                    botao.doClick();
                }
            }
            assertEquals(letra.getPontos(), recebido.getJogador1().getPontosAtual());
            assertEquals(-10, recebido.getJogador2().getPontosAtual());
        } finally {
            // The child JVM is killed even when an assertion fails, so it does not outlive the
            // test.
            bia.destroy();
        }
    }

    /**
     * Depth-first search of the component tree that returns matches in the order Swing lists the
     * children, which is why fields and toggles can be picked by index.
     */
    private static <T extends Component> List<T> componentes(Container pai, Class<T> tipo) {
        List<T> lista = new ArrayList<>();
        for (Component componente : pai.getComponents()) {
            if (tipo.isInstance(componente)) {
                lista.add(tipo.cast(componente));
            }
            if (componente instanceof Container) {
                lista.addAll(componentes((Container) componente, tipo));
            }
        }
        return lista;
    }

    /** O programa de bia: entra pela tela de login e, na sua vez, vira uma Bomba. */
    public static void main(String[] args) throws Exception {
        // bia's program needs its own dialog closer, because each JVM has its own windows.
        Ambiente.fecharDialogos();
        new TelaLogin().entrar("bia", "localhost");
        Tabuleiro tabuleiro = GerenciadorTabuleiro.getInstance().getTabuleiro();
        // Waits until the match has set a current player on bia's own board.
        Ambiente.esperar(() -> tabuleiro.getJogadorAtual() != null);
        for (Window janela : Window.getWindows()) {
            // isDisplayable skips game windows that have already been disposed.
            if (janela instanceof TelaDoJogo && janela.isDisplayable()) {
                for (Posicao posicao : tabuleiro.getGerenciador().getPosicoes()) {
                    if (posicao.getPeca() instanceof Bomba) {
                        ((TelaDoJogo) janela).fazerJogada(posicao.getPeca());
                        // Returning right after the first Bomba makes exactly one move.
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Tests the move rules of Tabuleiro directly on the singleton board, with ana and bia created once
 * and ana as the current player. The three tests run in @Order sequence and share static state, so
 * each one depends on the scores, turn and flipped pieces left by the one before. The tests pin
 * the codes returned by fazerJogada and chutarPalavra: 2 for a letter that keeps the turn, 5 for a
 * piece already flipped, 1 for a piece that passes the turn, 4 for a wrong guess, 6 for a right
 * guess and 10 for the last letter.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * As regras da jogada no tabuleiro que as telas dos dois jogadores usam.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TabuleiroTest {

    private static Tabuleiro tabuleiro;
    private static Jogador ana;
    private static Jogador bia;
    private static Palavra palavra;

    @BeforeAll
    static void tabuleiro() throws Exception {
        Ambiente.iniciarBanco();
        tabuleiro = GerenciadorTabuleiro.getInstance().getTabuleiro();
        ana = tabuleiro.criarJogador("ana");
        bia = tabuleiro.criarJogador("bia");
        tabuleiro.setJogadorAtual(ana);
        // The first template word is set aside so that its letters stay unflipped until the guess
        // in test 3.
        palavra = tabuleiro.getTemplate().getPalavrasTemplate().get(0);
    }

    private static <T extends Peca> List<T> pecas(Class<T> tipo) {
        List<T> pecas = new ArrayList<>();
        for (Posicao posicao : tabuleiro.getGerenciador().getPosicoes()) {
            // Only pieces not yet flipped are returned, so the lists shrink as the tests play.
            if (tipo.isInstance(posicao.getPeca()) && !posicao.getPeca().getIsVirada()) {
                pecas.add(tipo.cast(posicao.getPeca()));
            }
        }
        return pecas;
    }

    @Test
    @Order(1)
    void letraSomaPontosEMantemAVezEPecaViradaEhRecusada() {
        Letra letra = pecas(Letra.class).stream()
                .filter(l -> palavra.getArrayLetras().stream().noneMatch(p -> p == l)).findFirst().get();
        assertEquals(2, tabuleiro.fazerJogada(letra));
        assertEquals(letra.getPontos(), ana.getPontosAtual());
        assertSame(ana, tabuleiro.getJogadorAtual());

        // Playing the same letter again returns 5 and leaves ana's points and the turn unchanged.
        assertEquals(5, tabuleiro.fazerJogada(letra));
        assertEquals(letra.getPontos(), ana.getPontosAtual());
        assertSame(ana, tabuleiro.getJogadorAtual());
    }

    @Test
    @Order(2)
    void falaciaEBombaSubtraemPontosEPassamAVez() {
        int pontosAna = ana.getPontosAtual();
        Falacia falacia = pecas(Falacia.class).get(0);
        assertEquals(1, tabuleiro.fazerJogada(falacia));
        assertEquals(pontosAna - falacia.getPontos(), ana.getPontosAtual());
        assertSame(bia, tabuleiro.getJogadorAtual());

        // After the Falacia it is bia's turn, so the Bomba is charged to her: 0 becomes -10 and
        // the turn goes back to ana.
        assertEquals(1, tabuleiro.fazerJogada(pecas(Bomba.class).get(0)));
        assertEquals(-10, bia.getPontosAtual());
        assertSame(ana, tabuleiro.getJogadorAtual());
    }

    @Test
    @Order(3)
    void chuteCertoViraAPalavraESomaOBonusEAUltimaLetraVence() {
        // The made-up word "xyzw" at row 1, column A is refused with code 4, and the next guess is
        // still scored to ana.
        assertEquals(4, tabuleiro.chutarPalavra(1, "A", "xyzw", 1));

        int[] inicioEDirecao = Ambiente.inicioEDirecao(tabuleiro, palavra);
        int inicio = inicioEDirecao[0];
        int somaDasLetras = 0;
        for (Letra letra : palavra.getArrayLetras()) {
            somaDasLetras += letra.getPontos();
        }
        int pontosAna = ana.getPontosAtual();
        String palavraTexto = palavra.getPalavraAsString(palavra);
        assertEquals(6, tabuleiro.chutarPalavra(inicio / 5 + 1, "ABCDE".substring(inicio % 5, inicio % 5 + 1),
                palavraTexto, inicioEDirecao[1]));
        assertTrue(palavra.getArrayLetras().stream().allMatch(Letra::getIsVirada));
        // A correct guess flips every letter of the word and credits twice their sum; letters
        // worth 3, 2, 4 and 1 would add 2 × 10 = 20.
        assertEquals(pontosAna + 2 * somaDasLetras, ana.getPontosAtual());

        List<Letra> restantes = pecas(Letra.class);
        // Each remaining unflipped letter except the last returns 2; the last one returns 10 and
        // makes getVencedor true.
        for (Letra letra : restantes.subList(0, restantes.size() - 1)) {
            assertEquals(2, tabuleiro.fazerJogada(letra));
        }
        assertEquals(10, tabuleiro.fazerJogada(restantes.get(restantes.size() - 1)));
        assertTrue(tabuleiro.getVencedor());
    }
}

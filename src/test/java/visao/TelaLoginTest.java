package visao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jogo.Ambiente;
import jogo.GerenciadorTabuleiro;
import jogo.Jogador;

import org.junit.jupiter.api.Test;

/**
 * Um nick já cadastrado entra sem novo cadastro. O cadastro de um nick novo passa pela mesma tela
 * no jogador remoto de jogo.PartidaTest.
 */
class TelaLoginTest {

    @Test
    void nickConhecidoFicaNoTabuleiroComSuaPontuacaoGeral() throws Exception {
        Ambiente.iniciarBanco();
        Ambiente.iniciarServidorRede();
        Ambiente.fecharDialogos();
        // caio already exists with general score 12, so entrar must not insert him again.
        Ambiente.sql("INSERT INTO JOGADOR VALUES (?, ?, ?)", "caio", 12, 0);

        TelaLogin tela = new TelaLogin();
        tela.iniciarLogin();
        // Calls entrar directly instead of clicking Entrar.
        tela.entrar("caio", "localhost");

        Jogador jogador1 = GerenciadorTabuleiro.getInstance().getTabuleiro().getJogador1();
        assertEquals("caio", jogador1.getNick());
        assertEquals(12, jogador1.getPontosGeral());
        assertEquals(1, Ambiente.sql("SELECT COUNT(*) FROM JOGADOR WHERE nick = ?", "caio"));
    }
}

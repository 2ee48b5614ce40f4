// Substituto (stand-in) do framework NetGames: escrito a partir dos chamadores deste jogo.
package br.ufsc.inf.leobr.cliente;

/**
 * Recebe, pela thread do Proxy, um aviso de cada vez, na ordem em que o servidor os enviou.
 */
public interface OuvidorProxy {

	void iniciarNovaPartida(Integer posicao);

	void receberJogada(Jogada jogada);

	void finalizarPartidaComErro(String message);

	void receberMensagem(String msg);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}

// Substituto (stand-in) do framework NetGames: escrito a partir dos chamadores deste jogo.
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {

	private static final long serialVersionUID = 1L;

	public NaoJogandoException(String mensagem) {
		super(mensagem);
	}
}

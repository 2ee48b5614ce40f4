/*
 * Connects the game to the NetGames client library. The constructor registers this object as
 * listener on the shared Proxy. Outgoing requests (connect, start, send move, disconnect) go to
 * that proxy, and its callbacks come back here. Moves travel as a Mensagem holding the Tabuleiro
 * and a turn flag; incoming ones are unpacked and the board is handed to AtorJogador. Proxy
 * failures are shown in dialogs rather than thrown.
 */
package rede;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import jogo.AtorJogador;
import jogo.Tabuleiro;

public class AtorNetGames implements OuvidorProxy {

	protected AtorJogador atorJogador;
	protected Proxy proxy;
	/**
	 * Turn flag that TelaDoJogo reads before any move. It is set from the start position, by a
	 * received Mensagem whose flag is true, or through setEhMinhaVez.
	 */
	private boolean ehMinhaVez;
	/**
	 * Position given to iniciarNovaPartida; obterNomeAdversario uses it to pick the other
	 * position.
	 */
	private int posicao;

	public AtorNetGames(AtorJogador atorJogador) {
		this.atorJogador = atorJogador;
		proxy = Proxy.getInstance();
		proxy.addOuvinte(this);
	}

	public boolean ehMinhaVez() {
		return ehMinhaVez;
	}

	public void conectar(String nome, String servidor) {
		try {
			// Proxy.conectar takes the server before the name, the reverse of this method's
			// parameter order.
			proxy.conectar(servidor, nome);
		} catch (JahConectadoException | NaoPossivelConectarException
				| ArquivoMultiplayerException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
	}

	@Override
	public void finalizarPartidaComErro(String message) {
		JOptionPane.showMessageDialog(null, message);
	}

	public void iniciarPartidaRede() {
		try {
			proxy.iniciarPartida(2);
			System.out
					.println("EXECUTOU O MÉTODO: public void iniciarPartidaRede() : AtorNetGames");
		} catch (NaoConectadoException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
	}

	public void iniciarNovaPartida(Integer posicao) {
		this.posicao = posicao;
		// Position 1 moves first. For example, posicao 2 gives ehMinhaVez false before AtorJogador
		// starts the local match.
		if (posicao == 1) {
			ehMinhaVez = true;
		} else {
			ehMinhaVez = false;
		}
		try {
			atorJogador.iniciarPartidaRede(ehMinhaVez);
		} catch (SQLException | UnknownHostException | SocketException ex) {
			Logger.getLogger(AtorNetGames.class.getName()).log(Level.SEVERE,
					null, ex);
		} catch (Exception ex) {
			Logger.getLogger(AtorNetGames.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

	@Override
	public void receberMensagem(String msg) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void enviarJogada(Tabuleiro mensagem, boolean vez) {
		Mensagem msg = new Mensagem(mensagem, vez);
		try {
			proxy.enviaJogada(msg);
		} catch (NaoJogandoException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}

	public String obterNomeAdversario() {
		String nome = "";
		// The opponent's position is the other one: 2 when this side is position 1, 1 otherwise.
		if (posicao == 1) {
			nome = proxy.obterNomeAdversario(2); // 2 = JOGADOR2
		} else {
			nome = proxy.obterNomeAdversario(1); // 1 = JOGADOR1
		}
		return nome;
	}

	public void receberJogada(Jogada jogada) {
		// É uma chamada externa ao netGames ao receber o objeto
		Mensagem mensagem = (Mensagem) jogada;
		atorJogador.receberMensagemRede(mensagem.getMensagem());
		// A false flag leaves ehMinhaVez unchanged rather than clearing it.
		if (mensagem.getMinhaVez()) {
			ehMinhaVez = true;
		}
	}

	public void desconectar() {
		try {
			proxy.desconectar();
		} catch (NaoConectadoException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}

	@Override
	public void tratarConexaoPerdida() {
		JOptionPane.showMessageDialog(null, "A conexão com o servidor foi perdida.");
	}

	@Override
	public void tratarPartidaNaoIniciada(String message) {
		JOptionPane.showMessageDialog(null, message);
	}

	public void setEhMinhaVez(boolean valor) {
		this.ehMinhaVez = valor;
	}
}

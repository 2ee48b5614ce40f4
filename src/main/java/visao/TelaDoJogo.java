/*
 * Main game window. It builds a 5x5 grid of PecaBotao buttons from the board's positions, side
 * panels with player names and scores, and the word-guess controls, and it implements Movimento so
 * piece clicks come back to fazerJogada. Piece clicks and word guesses both check the turn flag in
 * AtorNetGames, ask Tabuleiro for a result code and repaint the affected buttons and scores. They
 * then pass the code to tratarRetorno, which shows a message and may hand the board to
 * AtorJogador.fazerJogada. atualizaTabuleiro takes a new board and rebuilds the whole frame around
 * it.
 */
package visao;

import interfaces.Movimento;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import jogo.AtorJogador;
import jogo.LimitaNroCaracteres;
import jogo.Peca;
import jogo.Posicao;
import jogo.Tabuleiro;
import jogo.Template;

public final class TelaDoJogo extends JFrame implements Movimento {

	private static final long serialVersionUID = 1L;

	// Variáveis
	private BorderLayout layout;
	private GridLayout gridTabuleiro;
	private JLabel labelJogador1;
	private JLabel labelPontos1;
	private JLabel labelNumPontos1;
	private JLabel labelNomeJogador1;

	private JLabel labelPontos2;
	private JLabel labelNumPontos2;
	private JLabel labelJogador2;
	private JLabel labelNomeJogador2;
	private ButtonGroup grupoSelecao;
	/**
	 * Column and row fields read by botaoChutarPalavra; they start at "A" and "1".
	 */
	private JTextField textColuna;
	private JTextField textLinha;
	private JTextField textChutarPalavra;
	private JPanel painel, painelcentro;
	/**
	 * Direction for a word guess: 0 until a toggle is pressed, then 1 from Baixo or 2 from
	 * Direita. comecarJogo does not reset it, so after a rebuild the last choice still applies
	 * even though the new toggles show as unselected.
	 */
	private int direcao;
	private Template template;
	private Tabuleiro tabuleiro;
	/**
	 * One button per board position, in grid order. It is replaced on each comecarJogo and walked
	 * by the refresh methods.
	 */
	private List<PecaBotao> botoes;
	private AtorJogador atorJogador;

	private String jogadorAtual;

	public TelaDoJogo(Tabuleiro tabuleiro, AtorJogador atorJogador)
			throws Exception {
		this.tabuleiro = tabuleiro;
		this.template = tabuleiro.getTemplate();
		this.atorJogador = atorJogador;
		// comecarJogo must run first because it creates the labels and the button list that the
		// next two calls fill in.
		comecarJogo(tabuleiro);
		atualizarValoresDosBotoes();
		atualizarNomeJogadores();
	}

	/**
	 * Builds the frame and one button per board position. atualizaTabuleiro calls it again, so
	 * each call starts a new button list and replaces the main panel.
	 */
	private void comecarJogo(Tabuleiro tabuleiro) throws SQLException, UnknownHostException, SocketException {
		// Criando a lista de botões
		this.botoes = new ArrayList<>();

		// Dados da Interface
		setTitle("Palavra Naval"); // Título da janela!
		// Closing this window ends the whole program, not just the frame.
		setDefaultCloseOperation(EXIT_ON_CLOSE); // Fecha ao apertar no X
		setSize(900, 500); // Tamanho da tela
		setResizable(false); // Não muda o tamanho da tela
		setLocationRelativeTo(null); // Abre no centro da tela
		setVisible(true); // Visível

		layout = new BorderLayout();
		// Five rows by five columns, matching row labels 1–5 and column letters A–E. Buttons fill
		// it left to right, top to bottom, in the order getPosicoes returns them.
		gridTabuleiro = new GridLayout(5, 5);

		JLabel labelNomeDoJogoAux;
		JLabel labelNomeChutarPalavra;
		JToggleButton buttonBaixo;
		JToggleButton buttonDireita;

		JLabel labelLinha;
		JLabel labelColuna;

		JButton buttonOK;
		JButton buttonCancelar;
		JButton buttonDesistir;

		JLabel labelNomeDoJogo = new JLabel();
		labelNomeDoJogoAux = new JLabel();
		labelJogador1 = new JLabel();
		labelPontos1 = new JLabel();
		labelNumPontos1 = new JLabel();
		labelNomeJogador1 = new JLabel();
		labelPontos2 = new JLabel();
		labelNumPontos2 = new JLabel();
		labelJogador2 = new JLabel();
		labelNomeJogador2 = new JLabel();
		JLabel labelLine1 = new JLabel();
		JLabel labelLine2 = new JLabel();
		JLabel labelLine3 = new JLabel();
		JLabel labelLine4 = new JLabel();
		JLabel labelLine5 = new JLabel();
		JLabel labelColumn = new JLabel();
		labelNomeChutarPalavra = new JLabel();
		grupoSelecao = new ButtonGroup();
		buttonBaixo = new JToggleButton();
		buttonDireita = new JToggleButton();
		labelLinha = new JLabel();
		textLinha = new JTextField();
		labelColuna = new JLabel();
		textColuna = new JTextField();
		textChutarPalavra = new JTextField();
		buttonOK = new JButton();
		buttonCancelar = new JButton();
		buttonDesistir = new JButton();

		// Configurando o tamanho o tipo das fontes.
		// Labels do Painel Oeste
		labelNomeDoJogo.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
		labelNomeDoJogo.setText("Palavra ");

		labelNomeDoJogoAux.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
		labelNomeDoJogoAux.setText(" Naval");

		labelJogador1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelJogador1.setText("Jogador 1: ");

		labelNomeJogador1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelNomeJogador1.setText("Joaozinho");

		labelPontos1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelPontos1.setText("Pontos: ");

		labelNumPontos1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelNumPontos1.setText("0");

		labelJogador2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelJogador2.setText("Jogador 2: ");

		labelNomeJogador2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelNomeJogador2.setText("Jucazinho");

		labelPontos2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelPontos2.setText("Pontos: ");

		labelNumPontos2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelNumPontos2.setText("0");

		// Número da Linha do tabuleiro
		labelLine1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelLine1.setText("             1");

		labelLine2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelLine2.setText("             2");

		labelLine3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelLine3.setText("             3");

		labelLine4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelLine4.setText("             4");

		labelLine5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelLine5.setText("             5");

		// Letra da Coluna
		labelColumn.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelColumn.setText("                                                      A            B             C            D            E");

		// Chutar Palavra
		labelNomeChutarPalavra.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		labelNomeChutarPalavra.setText("Chutar Palavra");

		buttonBaixo.setText("\u25BC Baixo");

		// Açao para o botão baixo, se pression define o valor de uma variável
		// como 1 (númerical^^)
		buttonBaixo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				direcao = 1;
			}
		});

		buttonDireita.setText("\u25BA Direita");

		// Açao para o botão direita, se pression define o valor de uma variável
		// como 2 (númerical^^)
		buttonDireita.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				direcao = 2;
			}
		});

		labelLinha.setText("Linha (número):");

		textLinha.setDocument(new LimitaNroCaracteres(1));
		textLinha.setText("1");

		labelColuna.setText("Coluna (letra):");

		textColuna.setDocument(new LimitaNroCaracteres(1));
		textColuna.setText("A");

		textChutarPalavra.setText("Chutar Aqui");
		textChutarPalavra.setToolTipText("");

		buttonOK.setText("OK");
		buttonOK.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// OK submits a word guess built from the row, column, direction and text fields.
				botaoChutarPalavra(evt);
			}
		});

		buttonCancelar.setText("Cancelar");

		// Botão para desistir do jogo
		buttonDesistir.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
		buttonDesistir.setText("Desistir do Jogo");
		buttonDesistir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int desistir = JOptionPane
						.showConfirmDialog(atorJogador.getTela(),
								"Deseja mesmo desistir? você perderá e será desconectado!");
				// No and Cancel keep the game open.
				if (desistir == JOptionPane.YES_OPTION) {
					atorJogador.getAtorNetGames().desconectar();
					atorJogador.getTela().dispose(); // Fecha a tela atual do
														// usuário
				}
			}
		});

		// Agrupando os botões de direção
		grupoSelecao.add(buttonBaixo);
		grupoSelecao.add(buttonDireita);

		// Painéis
		painel = new JPanel(layout);
		painelcentro = new JPanel(gridTabuleiro);

		// Grids
		GridLayout gridOeste = new GridLayout(5, 3);
		GridLayout gridLeste1 = new GridLayout(3, 2);
		GridLayout gridLeste2 = new GridLayout(1, 1);
		GridLayout gridLeste = new GridLayout(5, 1);
		JPanel painelLadoEsquerdo = new JPanel(gridOeste);
		JPanel painelLadoDireito1 = new JPanel(gridLeste1);
		JPanel painelLadoDireito2 = new JPanel(gridLeste2);
		JPanel painelLadoDireito = new JPanel(gridLeste);

		// Painel OESTE
		// Primeiro Jogador
		painelLadoEsquerdo.add(labelNomeDoJogo);
		painelLadoEsquerdo.add(labelNomeDoJogoAux);
		painelLadoEsquerdo.add(labelLine1);
		painelLadoEsquerdo.add(labelJogador1);
		painelLadoEsquerdo.add(labelNomeJogador1);
		painelLadoEsquerdo.add(labelLine2);
		painelLadoEsquerdo.add(labelPontos1);
		painelLadoEsquerdo.add(labelNumPontos1);
		painelLadoEsquerdo.add(labelLine3);

		// Segundo Jogador
		painelLadoEsquerdo.add(labelJogador2);
		painelLadoEsquerdo.add(labelNomeJogador2);
		painelLadoEsquerdo.add(labelLine4);
		painelLadoEsquerdo.add(labelPontos2);
		painelLadoEsquerdo.add(labelNumPontos2);
		painelLadoEsquerdo.add(labelLine5);

		// Painel Check
		painelLadoDireito1.add(buttonBaixo);
		painelLadoDireito1.add(buttonDireita);
		painelLadoDireito1.add(labelLinha);
		painelLadoDireito1.add(textLinha);
		painelLadoDireito1.add(labelColuna);
		painelLadoDireito1.add(textColuna);

		// Painel Botão
		painelLadoDireito2.add(buttonOK);
		painelLadoDireito2.add(buttonCancelar);

		// Painel LESTE
		painelLadoDireito.add(labelNomeChutarPalavra);
		painelLadoDireito.add(painelLadoDireito1);
		painelLadoDireito.add(textChutarPalavra);
		painelLadoDireito.add(painelLadoDireito2);
		painelLadoDireito.add(buttonDesistir);

		// Algumas alteracoes no layout
		painel.add(labelColumn, BorderLayout.NORTH);
		painel.add(painelLadoDireito, BorderLayout.EAST);
		painel.add(painelLadoEsquerdo, BorderLayout.WEST);
		painel.add(painelcentro, BorderLayout.CENTER);

		// Adicionando o painel gerenciador ao content pane default
		getContentPane().removeAll();
		getContentPane().add(painel);

		// Criando um botão para cada peça do tabuleiro e
		// adicionando estes botões ao painel central
		for (Posicao posicao : tabuleiro.getGerenciador().getPosicoes()) {
			Peca peca = posicao.getPeca();
			// Each button gets this window as its Movimento, so its clicks reach fazerJogada.
			PecaBotao botao = new PecaBotao(this, peca);
			painelcentro.add(botao);
			this.botoes.add(botao);
		}
		// The frame was already visible before these components were added, so it must be laid out
		// again to show them.
		revalidate();
	}

	/**
	 * Picks the current player by nick. A match with jogador1's nick selects jogador1; any other
	 * name, even one matching neither player, selects jogador2.
	 */
	public void setJogadorAtual(String jogadorAtual) {
		this.jogadorAtual = jogadorAtual;
		if (tabuleiro.getJogador1().getNick().equals(jogadorAtual)) {
			tabuleiro.setJogadorAtual(tabuleiro.getJogador1());
		} else {
			tabuleiro.setJogadorAtual(tabuleiro.getJogador2());
		}
	}
	
	/**
	 * Inverse of setJogadorAtual: given the opponent's nick, it selects the other player. For
	 * example, jogador2's nick makes jogador1 current, and so does a name matching neither player.
	 */
	public void setMeJogadorAtual(String nomeOutroJogador) {
		if (!tabuleiro.getJogador1().getNick().equals(nomeOutroJogador)) {
			tabuleiro.setJogadorAtual(tabuleiro.getJogador1());
		} else {
			tabuleiro.setJogadorAtual(tabuleiro.getJogador2());
		}
	}

	@Override
	public int fazerJogada(Peca solicitada) {
		// Descobrindo de quem à vez;
		int valor = 0;
		if (atorJogador.getAtorNetGames().ehMinhaVez()) {
			valor = realizarUmMovimento(solicitada);
		} else {
			JOptionPane
					.showMessageDialog(this, "Não pode efetuar um movimento neste Turno!");

		}
		tratarRetorno(valor);
		return 0;

	}

	public int realizarUmMovimento(Peca peca) {
		// Pedindo ao gerenciador do jogo para gerar o Jogada
		int valor = tabuleiro.fazerJogada(peca);
		// Only the clicked piece's button is repainted, along with both score labels.
		atualizarEstaPeca(peca);
		return valor;
	}

	/**
	 * Repaints every button from its piece, then refreshes both scores; it runs after a word guess
	 * and whenever a board is built.
	 */
	public void atualizarValoresDosBotoes() {
		for (PecaBotao botao : this.botoes) {
			botao.atualizar();
		}
		atualizarPontosJogadores();
	}

	private void atualizarEstaPeca(Peca solicitada) {
		for (PecaBotao botao : this.botoes) {
			if (botao.getPecaBotao().equals(solicitada)) {
				botao.atualizar();
			}
		}
		atualizarPontosJogadores();
	}

	/**
	 * Checks run in order: turn, then field format, then direction. The patterns must match the
	 * whole text, so a lowercase "c" or a row "6" gives code 5. For example, row "3", column "C"
	 * and Direita call chutarPalavra(3, "C", word, 2).
	 */
	private void botaoChutarPalavra(java.awt.event.ActionEvent evt) {
		int valor = 0;
		if (!atorJogador.getAtorNetGames().ehMinhaVez()) {
			JOptionPane
					.showMessageDialog(this, "Não pode efetuar um movimento neste Turno!");
		} else if (!textLinha.getText().matches("[1-5]") || !textColuna.getText().matches("[A-E]")) {
			valor = 5;
		} else if (this.direcao == 1) {
			int linha = Integer.parseInt(textLinha.getText());
			String coluna = textColuna.getText();
			String palavra = textChutarPalavra.getText();
			valor = this.tabuleiro.chutarPalavra(linha, coluna, palavra,
					this.direcao);
			// A guess repaints every button, not just one, before the code is handled.
			this.atualizarValoresDosBotoes();
		} else if (this.direcao == 2) {
			int linha = Integer.parseInt(textLinha.getText());
			String coluna = textColuna.getText();
			String palavra = textChutarPalavra.getText();
			valor = this.tabuleiro.chutarPalavra(linha, coluna, palavra,
					this.direcao);
			this.atualizarValoresDosBotoes();
		} else {
			// With no direction chosen, valor stays 0, so tratarRetorno sends nothing.
			JOptionPane
					.showMessageDialog(this, "Você não escolher uma direção");
		}

		tratarRetorno(valor);
	}

	/**
	 * Replaces the placeholder names set in comecarJogo with the players' nicks, then refreshes
	 * the scores.
	 */
	private void atualizarNomeJogadores() {
		labelNomeJogador1.setText(this.tabuleiro.getJogador1().getNick());
		labelNomeJogador2.setText(this.tabuleiro.getJogador2().getNick());
		atualizarPontosJogadores();
	}

	private void atualizarPontosJogadores() {
		// String concatenation turns each int score into label text.
		labelNumPontos1.setText(""
				+ this.tabuleiro.getJogador1().getPontosAtual());
		labelNumPontos2.setText(""
				+ this.tabuleiro.getJogador2().getPontosAtual());
	}

	/**
	 * Replaces the board and template, then rebuilds every button so that each refers to a piece
	 * of the new board rather than the old one.
	 */
	public void atualizaTabuleiro(Tabuleiro tabuleiroAtorJogador) {
		this.template = tabuleiroAtorJogador.getTemplate();
		this.tabuleiro = tabuleiroAtorJogador;
		criaPecaBotaoNoTabuleiro(tabuleiroAtorJogador);
		// Rebuilding first creates the labels and buttons that the next two calls fill in.
		atualizarValoresDosBotoes();
		atualizarNomeJogadores();
	}

	public void criaPecaBotaoNoTabuleiro(Tabuleiro tabuleiro) {
		// Capturo as peças e reconstruo o tabuleiro
		try {
			// Checked exceptions from the rebuild are logged and not rethrown, so
			// atualizaTabuleiro carries on with its refresh calls.
			comecarJogo(tabuleiro);
		} catch (SQLException | UnknownHostException | SocketException ex) {
			Logger.getLogger(TelaDoJogo.class.getName()).log(Level.SEVERE, null,
					ex);
		}
	}

	/**
	 * Maps a result code to a message and a send. Codes 1 and 4 pass the board with true, codes 2,
	 * 6 and 10 pass it with false, and code 5 only shows a message. Any other value, including 0
	 * and 3, does nothing.
	 */
	private void tratarRetorno(int valor) {

		switch (valor) {
		case 1:
			JOptionPane.showMessageDialog(this,
					"Passou a vez, sentimos muito pelo seu erro! :(");
			// showMessageDialog blocks until it is dismissed, so here and in cases 4, 6 and 10 the
			// board goes out only after the user closes the message; case 2 sends first.
			atorJogador.fazerJogada(tabuleiro, true);
			break;
		case 2:
			atorJogador.fazerJogada(tabuleiro, false);
			JOptionPane
					.showMessageDialog(this, "Otima jogada! Continue assim!!!");
			break;
		case 4:
			JOptionPane.showMessageDialog(this,
					"Foi um belo chute, mas você errou!!! :(");
			atorJogador.fazerJogada(tabuleiro, true);
			break;
		case 5:
			JOptionPane.showMessageDialog(this, "Este movimento é inválido!!!");
			break;
		case 6:
			JOptionPane
					.showMessageDialog(this,
							"Essa foi na gaveta!!! Que lindo chute!!! Continue jogando.");
			atorJogador.fazerJogada(tabuleiro, false);
			break;
		// Code 10 is the win message; like codes 2 and 6, it passes false.
		case 10:
			JOptionPane.showMessageDialog(this,
					"Você Venceu. Meus parabéns!!!!");
			atorJogador.fazerJogada(tabuleiro, false);
			break;
		}
	}
}

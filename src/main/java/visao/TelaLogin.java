package visao;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jogo.AtorJogador;
import jogo.GerenciadorLogin;
import jogo.GerenciadorTabuleiro;
import jogo.Jogador;

/**
 * Tela de login: identifica o jogador pelo nick, coloca-o no tabuleiro e pede uma partida ao
 * servidor NetGames. A tela do jogo abre quando a partida começa.
 */
public final class TelaLogin extends JFrame {

	private static final long serialVersionUID = 1L;

	private JTextField textNick;
	private JTextField textServidor;

	/**
	 * Builds and shows the window. Entrar is the default button, so Enter in either field also
	 * calls entrar.
	 */
	public void iniciarLogin() {
		setTitle("Palavra Naval"); // Título da janela!
		setDefaultCloseOperation(EXIT_ON_CLOSE); // Fecha ao apertar no X
		setSize(400, 150);
		setResizable(false);
		setLocationRelativeTo(null); // Abre no centro da tela

		JLabel labelNick = new JLabel("Nick: ");
		labelNick.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		textNick = new JTextField();

		JLabel labelServidor = new JLabel("Servidor: ");
		labelServidor.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
		textServidor = new JTextField("localhost");

		JButton buttonEntrar = new JButton("Entrar");
		buttonEntrar.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
		buttonEntrar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				entrar(textNick.getText(), textServidor.getText());
			}
		});

		// Three rows of two cells. The empty label keeps the button in the right column.
		JPanel painel = new JPanel(new GridLayout(3, 2));
		painel.add(labelNick);
		painel.add(textNick);
		painel.add(labelServidor);
		painel.add(textServidor);
		painel.add(new JLabel());
		painel.add(buttonEntrar);
		getContentPane().add(painel);
		getRootPane().setDefaultButton(buttonEntrar);
		setVisible(true);
	}

	/**
	 * Um nick que não está no banco é cadastrado. O jogador local fica como jogador1 do tabuleiro,
	 * com a sua pontuação geral.
	 */
	public void entrar(String nick, String servidor) {
		try {
			GerenciadorLogin gerenciadorLogin = new GerenciadorLogin();
			gerenciadorLogin.consultaNick(nick);
			// A null login after the query means the nick is not in the database yet.
			if (gerenciadorLogin.getLogin() == null) {
				gerenciadorLogin.inserirNick(nick);
			}
			AtorJogador atorJogador = new AtorJogador(nick);
			Jogador jogador = GerenciadorTabuleiro.getInstance().getTabuleiro().criarJogador(nick);
			jogador.setPontosGeral(gerenciadorLogin.getPontuacaoGeral());
			// The network steps come after the insert and the board player. If they fail, the new
			// nick stays registered and the dialog shows the error.
			atorJogador.getAtorNetGames().conectar(nick, servidor);
			atorJogador.getAtorNetGames().iniciarPartidaRede();
			// The window closes only when every step succeeded. On any exception it stays open
			// with the message.
			dispose();
		} catch (Exception erro) {
			JOptionPane.showMessageDialog(this, erro.getMessage());
		}
	}
}

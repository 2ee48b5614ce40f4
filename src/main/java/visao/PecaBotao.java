/*
 * Swing button bound to one Peca. A click hands the piece to the given Movimento's fazerJogada and
 * shows any exception's message in a dialog, and atualizar redraws the button from the piece.
 */
package visao;

import interfaces.Movimento;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import jogo.Peca;

public class PecaBotao extends JButton {

	private static final long serialVersionUID = 1L;
	private Peca peca;

	public PecaBotao(final Movimento jogo, final Peca peca) {
		this.peca = peca;
		this.setFont(new Font("Tahoma", Font.BOLD, 40));
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					jogo.fazerJogada(peca);
				} catch (Exception erro) {
					JOptionPane.showMessageDialog(null, erro.getMessage());
				}
			}
		});
	}

	public void atualizar() {
		// A piece not yet turned shows a single space, so its value stays hidden.
		if (!peca.getIsVirada()) {
			this.setText(" ");
		} else {
			this.setText(peca.getValor());
		}
		this.setVisible(true);
	}

	public Peca getPecaBotao() {
		return peca;
	}

}

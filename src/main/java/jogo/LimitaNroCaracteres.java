package jogo;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de um campo de texto que recusa o texto que passa do número máximo de caracteres.
 */
public class LimitaNroCaracteres extends PlainDocument {

    private static final long serialVersionUID = 1L;
    private final int maximo;

    public LimitaNroCaracteres(int maximo) {
        this.maximo = maximo;
    }

    @Override
    public void insertString(int posicao, String texto, AttributeSet atributos) throws BadLocationException {
        // An insertion that would pass the limit is dropped whole, not cut short. Null text
        // inserts nothing.
        if (texto != null && getLength() + texto.length() <= maximo) {
            super.insertString(posicao, texto, atributos);
        }
    }
}

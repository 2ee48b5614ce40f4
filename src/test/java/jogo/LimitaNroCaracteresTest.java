/*
 * Checks that a document limited to 1 character refuses any insertion that would exceed the limit.
 */
package jogo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class LimitaNroCaracteresTest {

    @Test
    void campoRecusaOTextoQuePassaDoLimite() {
        JTextField linha = new JTextField();
        linha.setDocument(new LimitaNroCaracteres(1));
        linha.setText("1");
        linha.replaceSelection("2");
        assertEquals("1", linha.getText());
        // setText clears the field first, then refuses "23" because 2 characters exceed the limit
        // of 1, leaving the field empty.
        linha.setText("23");
        assertEquals("", linha.getText());
    }
}

package interfaces;

import jogo.Peca;

/**
 * Interface que define as jogadas dentro do 
 * jogo.
 */
public interface Movimento {
    
    /** Executa a jogada especificada. */
    public int fazerJogada(Peca peca);
}

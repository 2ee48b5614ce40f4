package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.io.Serializable;

/**
 * Classe que representa a posição em
 * que as peças serão colocadas.
 */
public class Posicao implements Jogada, Serializable {
            
    /**
     * Fatores que compõem uma posição. 
     */
    private int x; // Coordenada X.
    private int y; // Coordenada Y. 
    private Peca peca; // Peça a ser colocada no tabuleiro.
    /**
     * Stored only; the shown board code reads the piece and never this flag.
     */
    private boolean isValido;  
    
    /**
     * Construtor da classe Posição.
     * @param x
     * @param y
     * @param peca
     * @param isValido 
     */        
    public Posicao(int x, int y, Peca peca, boolean isValido) {
        this.x = x;
        this.y = y;
        this.peca = peca;
        this.isValido = isValido;
    }    
    
    /**
     * Retorna a coordenada X.
     * @return x
     */
    public int getX() {
        return x;
    }

    /**
     * Altera a coordenada X.
     * @param x 
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * Retorna a coordenada Y.
     * @return y
     */
    public int getY() {
        return y;
    }

    /**
     * Altera a coordenada Y.
     * @param y 
     */
    public void setY(int y) {
        this.y = y;
    }    

    /**
     * Retorna a validação de uma posição.
     * @return boolean
     */
    public boolean isIsValido() {
        return isValido;
    }

    /**
     * Altera a validação de uma posição.
     * @param isValido 
     */
    public void setIsValido(boolean isValido) {
        this.isValido = isValido;
    }

    /** 
     * Retorna a peça da posição.
     */
    public Peca getPeca() {
        return peca;
    }

    /**
     * Altera a peça da posição.
     */
    public void setPeca(Peca peca) {
        this.peca = peca;
    }
}

package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.Random;

/**
 * Classe que representa uma peça especial do tipo
 * Letra. Essa classe estende a classe Peca.
 */
public class Letra extends Peca implements Jogada {

    private static final Random gerador = new Random();
    /**
     * nextInt(10) gives 0 to 9, plus 1, so 1 to 10 per letter.
     */
    private int pontos = gerador.nextInt(10) + 1; //De 1 a 10.
    private char letra;
    private boolean isVirada;

    /**
     * Construtor da classe Letra.
     * @param letra 
     */
    public Letra(char letra) {
        this.letra = letra;
        this.isVirada = false;
    }

    /**
     * @see Peca#virarPeca()
     */
    @Override
    public void virarPeca() {
        this.isVirada = true;
    }

    /**
     * @see Peca#getPontos()
     */
    @Override
    public Integer getPontos() {
        return pontos;
    }

    /**
     * @see Peca#setPontos(int)
     */
    @Override
    public void setPontos(int pontos) {
        this.pontos = pontos;
    }
    
    /**
     * @see Peca#getValor() 
     */
    @Override
    public String getValor() {
        return this.letra + "";
    }

    /**
     * Retorna o caractere da letra.
     */
    public char getLetra() {
        return this.letra;
    }

    /** 
     * Altera o caractere da letra.
     */
    public void setLetra(char letra) {
        this.letra = letra;
    }

    /**
     * @see Peca#getIsVirada() 
     */
    @Override
    public boolean getIsVirada() {
        return this.isVirada;
    }   
}

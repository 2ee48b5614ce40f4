package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

/**
 * Classe que representa o template dentro do jogo,
 * é composto pelas palavras e pelas posições, que referem-se a posição das
 * peças no tabuleiro.
 */
public class Template implements Jogada {
    
    private ArrayList<Palavra> palavrasTemplate; // Palavras dentro do template.
    /**
     * Ordered row by row, five per row, matching the index built in Tabuleiro.
     */
    private ArrayList<Posicao> posicoes = new ArrayList<>();

    /** 
     * Construtor da classe Template.
     */
    public Template() {
        this.palavrasTemplate = new ArrayList<>(); 
    }

    /**
     * Retorna as palavras do template.
     * @return palavrasTemplate
     */
    public ArrayList<Palavra> getPalavrasTemplate() {
        return palavrasTemplate;
    }

    /**
     * Altera as palavras do Template.
     * @param palavrasTemplate 
     */
    public void setPalavrasTemplate(ArrayList<Palavra> palavrasTemplate) {
        this.palavrasTemplate = palavrasTemplate;
    }

    /**
     * Adiciona uma nova palavra ao template.
     * @param palavra 
     */
    public void addPalavra(Palavra palavra) {
        this.palavrasTemplate.add(palavra);
    }
    
    /**
     * Retorna o array de posições.
     * @return posicoes
     */
    public ArrayList<Posicao> getPosicoes() {
        return posicoes;
    }

    /**
     * Define as posições do template.
     * @param posicoes 
     */
    public void setPosicoes(ArrayList<Posicao> posicoes) {
        this.posicoes = posicoes;
    }
}

package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

/**
 * Classe que representa a palavra. 
 */
public class Palavra implements Jogada {

    private ArrayList<Letra> letras = new ArrayList<>();
    private int pontosAcerto; // Total de pontos de todas as letras da palavra

    /**
     * Construtor da classe palavra.
     * @param palavra 
     */
    public Palavra(String palavra) {
        for (int i = 0; i < palavra.length(); i++) {
            // One Letra per character, each with its own random points.
            this.letras.add(new Letra(palavra.charAt(i)));
        }
        this.setPontuacao(this.letras);
    }

    /**
     * Retorna o ArrayList de letras.
     * @return ArrayList de Letras
     */
    public ArrayList<Letra> getArrayLetras() {
        return this.letras;
    }

    /**
     * Atribui os arrayLetras ao arraylist de letras
     * @param arrayLetras 
     */
    public void setArrayLetras(ArrayList<Letra> arrayLetras) {
        this.letras = arrayLetras;
        // Setting the letters recomputes the word score, as the constructor does.
        this.setPontuacao(arrayLetras);
    }

    /**
     * Retorna o pontuação da palavra.
     * @return pontuacao
     */
    public int getPontosAcerto() {
        return pontosAcerto;
    }

    /**
     * Atribui a pontuação da palavra aos pontos do acerto.
     * @param pontosAcerto 
     */
    public void setPontosAcerto(int pontosAcerto) {
        this.pontosAcerto = pontosAcerto;
    }       
   
    /**
     * Configura a pontuação da palavra. Ela é a soma dos 
     * pontos das letras que a compõe.
     * @param arrayLetras 
     */
    private void setPontuacao(ArrayList<Letra> arrayLetras) {        
        int temp = 0;
        for (Letra letra : arrayLetras) {
            // Sum of letter points, e.g. letters worth 3, 7 and 1 give 11.
            temp += letra.getPontos();
        }
       this.pontosAcerto = temp;
    }
    
    /** 
     * String do valor da palavra.
     * @param pal
     * @return 
     */        
    public String getPalavraAsString(Palavra pal) {
        // The argument is ignored; the value always comes from this word's own letters.
        String temp = "";
        for (Letra l : this.letras) {
            temp += l.getValor();
        }
        return temp;
    }    
}

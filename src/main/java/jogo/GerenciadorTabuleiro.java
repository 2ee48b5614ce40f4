/*
 * Builds a 5x5 word-puzzle board once per process. It draws one of four layouts at random, fetches
 * four words that fit that layout from a database table, and turns every letter and ten filler
 * pieces into a Posicao with x and y from 1 to 5. Construction runs in a fixed order: the lists
 * are created, then getTemplate runs one getWordTemplateN method, which queries the words,
 * followed by its montaTabuleiroTemplateN, which places them in posicoesDesordenadas. Next,
 * ordenaPosicaoTemplate copies the cells into posicoes sorted by row, and only then is the
 * Tabuleiro built with this manager. Placement reads the words by index, so it depends on the
 * order in which the queries added them.
 */
package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;

import persistencia.InterfaceBD;

/**
 * Obtained through getInstance. Every layout fills all 25 cells exactly once, with 15 word
 * letters, six Falacia pieces and four Bomba pieces, so posicoes ends with 25 entries.
 */
public class GerenciadorTabuleiro implements Jogada {

	/**
	 * Serves both the layout draw and every random filler letter; because it is static, one
	 * sequence is used for the whole process.
	 */
	private static final Random gerador = new Random();
	/**
	 * Holds the single instance; it stays null until a constructor call completes without
	 * throwing.
	 */
	private static GerenciadorTabuleiro gerenciadorTabuleiro;
	/**
	 * Receives the four words in the order the getWordTemplate methods add them: first word,
	 * crossing word, then the rs3 and rs4 words; placement reads them back as indices 0 to 3.
	 */
	protected Template template;
	protected Tabuleiro tabuleiro;
	protected InterfaceBD interfaceBD;
	/**
	 * Final board cells ordered by x, then y, filled by ordenaPosicaoTemplate; in the shown code
	 * this list is only appended to and never cleared.
	 */
	protected ArrayList<Posicao> posicoes;
	/**
	 * Cells in the order the inserir methods add them, before sorting; this list is also only
	 * appended to.
	 */
	protected ArrayList<Posicao> posicoesDesordenadas;
	/**
	 * Holds 26 letters; a filler picks one with charAt(nextInt(26)), so a draw of 2 gives 'c'.
	 */
	protected String alphabet = "abcdefghijklmnopqrstuvwxyz";
	protected Jogador jogador1;
	protected Jogador jogador2;

	// Inicia o tabuleiro e o template
	private GerenciadorTabuleiro() throws SQLException, UnknownHostException, SocketException {
		// The template and both lists must exist before getTemplate runs, because the query and
		// placement methods add to them. Tabuleiro is created last, so it receives a manager whose
		// posicoes already hold every cell. Any SQLException or network exception from the
		// database steps propagates out of the constructor, and no instance is stored.
		this.template = new Template();
		this.posicoes = new ArrayList<Posicao>();
		this.posicoesDesordenadas = new ArrayList<Posicao>();
		this.getTemplate();
		this.tabuleiro = new Tabuleiro(this);
	}

	// Garantindo que apenas uma instância do tabuleiro seja criada em todo o
	// jogo.
	public static synchronized GerenciadorTabuleiro getInstance()
			throws SQLException, UnknownHostException, SocketException {
		// Because the method is synchronized, the null check and creation happen as one step, so
		// two callers cannot both build a board. If the constructor throws, the field stays null
		// and the next call tries again.
		if (gerenciadorTabuleiro == null) {
			gerenciadorTabuleiro = new GerenciadorTabuleiro();
		}
		return gerenciadorTabuleiro;
	}

	public Tabuleiro getTabuleiro() {
		return tabuleiro;
	}

	public Jogador getJogador1() {
		return jogador1;
	}

	public Jogador getJogador2() {
		return jogador2;
	}

	/**
	 * Returns the list itself, so anything a caller adds or removes changes the board's cells.
	 */
	public ArrayList<Posicao> getPosicoes() {
		return posicoes;
	}

	/**
	 * Returns the same template object whose words were placed on the board.
	 */
	public Template getTemplateCompletado() {
		return template;
	}

	/**
	 * Replacing the template here does not rebuild posicoes; the cells keep the letters of the
	 * words loaded during construction.
	 */
	public void setTemplate(Template template) {
		this.template = template;
	}

	/*
	 * Responsável por consultar o banco de dados e começar a montar os
	 * templates e seu tabuleiro.
	 */
	public void getTemplate() throws SQLException, UnknownHostException, SocketException {
		// nextInt(4) yields 0 to 3, so numero is 1 to 4 and exactly one case runs; for example, 2
		// builds the getWordTemplate2 layout. Calling this method again after construction would
		// add a second set of cells, because both position lists are only appended to.
		int numero = gerador.nextInt(4) + 1;
		switch (numero) {
		case 1:
			this.getWordTemplate1();
			break;
		case 2:
			this.getWordTemplate2();
			break;
		case 3:
			this.getWordTemplate3();
			break;
		case 4:
			this.getWordTemplate4();
			break;
		}
	}

	/*
	 * Percorre o resultado da consulta e adiciona as palavras ao template.
	 */
	public ResultSet consulta(ResultSet rs) throws SQLException {
		// Adds one Palavra per row, in row order. With the TOP 1 queries this is at most one word,
		// and an empty result adds none, which shifts the indices that the later placement methods
		// read.
		while (rs.next()) {
			String palavra = rs.getString("nome_palavra");
			rs.getInt("id");
			this.template.addPalavra(new Palavra(palavra));
		}
		return rs;
	}

	// Inicialização e montagem do Template e suas respectivas peças.
	private void getWordTemplate1() throws SQLException, UnknownHostException, SocketException {
		// Opens one connection that serves all four word queries; it is closed only after every
		// result has been read.
		InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
		sql.connect();
		// LIKE with four underscores matches names of exactly four characters, and TOP 1 with
		// ORDER BY NEWID() returns one random matching row in SQL Server.
		String queryPalavra1 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '____' ORDER BY NEWID()";
		// In this layout rs3 yields a three-letter word and rs4 a five-letter word. Both queries
		// run before the crossing query but are read after it, so their words land at indices 2
		// and 3.
		String queryPalavra3 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 3 ORDER BY NEWID()";
		String queryPalavra4 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 5 ORDER BY NEWID()";
		ResultSet rs1 = sql.executar(queryPalavra1);
		ResultSet rs3 = sql.executar(queryPalavra3);
		ResultSet rs4 = sql.executar(queryPalavra4);
		// The crossing word is added inside this loop, right after the first word, so that it
		// becomes index 1.
		while (rs1.next()) {
			String palavra = rs1.getString("nome_palavra");
			rs1.getInt("id");
			// Takes the last letter of the four-letter word: for "casa", indexInicial 3 and
			// indexFinal 4 give "a".
			int indexInicial = palavra.length() - 1;
			int indexFinal = palavra.length();
			this.template.addPalavra(new Palavra(palavra));
			// The pattern requires a four-letter word with that letter third, for example '__a_'.
			// Doubling a single quote keeps the letter inside the SQL string literal.
			String queryPalavra2 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '__"
					+ palavra.substring(indexInicial, indexFinal).replace("'", "''") + "_' ORDER BY NEWID()";
			ResultSet rs2 = sql.executar(queryPalavra2);
			consulta(rs2);
		}
		consulta(rs3);
		consulta(rs4);
		sql.disconnect();
		// Placement starts only after all four words are in the template and the connection is
		// closed.
		this.montaTabuleiroTemplate1(this.template);
	}

	/**
	 * Words are placed first and fillers next; ordenaPosicaoTemplate must run last because it
	 * reads the completed posicoesDesordenadas.
	 */
	private void montaTabuleiroTemplate1(Template template1) {
		this.inserirTemplate1Palavra1(template1);
		this.inserirTemplate1Palavra2(template1);
		this.inserirTemplate1Palavra3(template1);
		this.inserirTemplate1Palavra4(template1);
		this.inserirPecasInvalidasTemplate1();
		this.ordenaPosicaoTemplate();
	}

	private void inserirTemplate1Palavra1(Template template1) {
		Palavra palavra = template1.getPalavrasTemplate().get(0);
		// Variable names give x as a digit and y as a column letter, so posicao1D is x=1, y=4. The
		// first word runs from x 1 to 4 at y=4.
		Posicao posicao1D = new Posicao(1, 4, palavra.getArrayLetras().get(0), true);
		Posicao posicao2D = new Posicao(2, 4, palavra.getArrayLetras().get(1), true);
		Posicao posicao3D = new Posicao(3, 4, palavra.getArrayLetras().get(2), true);
		Posicao posicao4D = new Posicao(4, 4, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao1D);
		this.posicoesDesordenadas.add(posicao2D);
		this.posicoesDesordenadas.add(posicao3D);
		this.posicoesDesordenadas.add(posicao4D);
	}

	private void inserirTemplate1Palavra2(Template template1) {
		Palavra palavra = template1.getPalavrasTemplate().get(1);
		// Letter index 2 is skipped because cell (4,4) already holds the first word's last letter,
		// which the crossing query matched to this word's third letter.
		Posicao posicao4B = new Posicao(4, 2, palavra.getArrayLetras().get(0), true);
		Posicao posicao4C = new Posicao(4, 3, palavra.getArrayLetras().get(1), true);
		Posicao posicao4E = new Posicao(4, 5, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao4B);
		this.posicoesDesordenadas.add(posicao4C);
		this.posicoesDesordenadas.add(posicao4E);
	}

	private void inserirTemplate1Palavra3(Template template1) {
		Palavra palavra1 = template1.getPalavrasTemplate().get(2);
		// The three-letter word fills x 1 to 3 at y=2.
		Posicao posicao1B = new Posicao(1, 2, palavra1.getArrayLetras().get(0), true);
		Posicao posicao2B = new Posicao(2, 2, palavra1.getArrayLetras().get(1), true);
		Posicao posicao3B = new Posicao(3, 2, palavra1.getArrayLetras().get(2), true);
		this.posicoesDesordenadas.add(posicao1B);
		this.posicoesDesordenadas.add(posicao2B);
		this.posicoesDesordenadas.add(posicao3B);
	}

	private void inserirTemplate1Palavra4(Template template1) {
		Palavra palavra1 = template1.getPalavrasTemplate().get(3);
		// The five-letter word fills the whole y=1 column, x 1 to 5.
		Posicao posicao1A = new Posicao(1, 1, palavra1.getArrayLetras().get(0), true);
		Posicao posicao2A = new Posicao(2, 1, palavra1.getArrayLetras().get(1), true);
		Posicao posicao3A = new Posicao(3, 1, palavra1.getArrayLetras().get(2), true);
		Posicao posicao4A = new Posicao(4, 1, palavra1.getArrayLetras().get(3), true);
		Posicao posicao5A = new Posicao(5, 1, palavra1.getArrayLetras().get(4), true);
		this.posicoesDesordenadas.add(posicao1A);
		this.posicoesDesordenadas.add(posicao2A);
		this.posicoesDesordenadas.add(posicao3A);
		this.posicoesDesordenadas.add(posicao4A);
		this.posicoesDesordenadas.add(posicao5A);
	}

	/**
	 * Fills the ten cells no word uses. Six get a Falacia holding a newly drawn letter and four
	 * get a Bomba; all are flagged false, unlike word letters.
	 */
	private void inserirPecasInvalidasTemplate1() {
		// A separate letter is drawn before each Falacia, so fillers are independent and may
		// repeat a letter.
		char falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5B = new Posicao(5, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5C = new Posicao(5, 3, new Falacia(falaciaAleatoria), false);
		Posicao posicao5D = new Posicao(5, 4, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5E = new Posicao(5, 5, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao1C = new Posicao(1, 3, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao2C = new Posicao(2, 3, new Falacia(falaciaAleatoria), false);
		Posicao posicao3C = new Posicao(3, 3, new Bomba(), false);
		Posicao posicao1E = new Posicao(1, 5, new Bomba(), false);
		Posicao posicao2E = new Posicao(2, 5, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao3E = new Posicao(3, 5, new Falacia(falaciaAleatoria), false);
		// The order of these additions does not affect the board, because ordenaPosicaoTemplate
		// sorts by coordinates.
		this.posicoesDesordenadas.add(posicao5B);
		this.posicoesDesordenadas.add(posicao5C);
		this.posicoesDesordenadas.add(posicao5D);
		this.posicoesDesordenadas.add(posicao5E);
		this.posicoesDesordenadas.add(posicao1C);
		this.posicoesDesordenadas.add(posicao2C);
		this.posicoesDesordenadas.add(posicao3C);
		this.posicoesDesordenadas.add(posicao1E);
		this.posicoesDesordenadas.add(posicao2E);
		this.posicoesDesordenadas.add(posicao3E);
	}

	/**
	 * Follows the same steps as getWordTemplate1, but here the third word has five letters and the
	 * fourth has three. The crossing letter is the first word's second letter.
	 */
	private void getWordTemplate2() throws SQLException, UnknownHostException, SocketException {
		InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
		sql.connect();
		String queryPalavra1 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '____' ORDER BY NEWID()";
		String queryPalavra3 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 5 ORDER BY NEWID()";
		String queryPalavra4 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 3 ORDER BY NEWID()";
		ResultSet rs1 = sql.executar(queryPalavra1);
		ResultSet rs3 = sql.executar(queryPalavra3);
		ResultSet rs4 = sql.executar(queryPalavra4);
		while (rs1.next()) {
			String palavra = rs1.getString("nome_palavra");
			rs1.getInt("id");
			// For a four-letter word, indexInicial is 4-3 = 1 and indexFinal is 2, so "casa" gives
			// "a", its second letter.
			int indexInicial = palavra.length() - 3;
			int indexFinal = palavra.length() - 2;
			this.template.addPalavra(new Palavra(palavra));
			// The crossing word must have that letter third, for example '__a_'.
			String queryPalavra2 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '__"
					+ palavra.substring(indexInicial, indexFinal).replace("'", "''") + "_' ORDER BY NEWID()";
			ResultSet rs2 = sql.executar(queryPalavra2);
			consulta(rs2);
		}
		consulta(rs3);
		consulta(rs4);
		sql.disconnect();
		this.montaTabuleiroTemplate2(template);
	}

	private void montaTabuleiroTemplate2(Template template2) {
		this.inserirTemplate2Palavra1(template2);
		this.inserirTemplate2Palavra2(template2);
		this.inserirTemplate2Palavra3(template2);
		this.inserirTemplate2Palavra4(template2);
		this.inserirPecasInvalidasTemplate2();
		this.ordenaPosicaoTemplate();
	}

	/**
	 * The first word runs along y=3 from x 1 to 4.
	 */
	private void inserirTemplate2Palavra1(Template template2) {
		Palavra palavra = template2.getPalavrasTemplate().get(0);
		Posicao posicao1C = new Posicao(1, 3, palavra.getArrayLetras().get(0), true);
		Posicao posicao2C = new Posicao(2, 3, palavra.getArrayLetras().get(1), true);
		Posicao posicao3C = new Posicao(3, 3, palavra.getArrayLetras().get(2), true);
		Posicao posicao4C = new Posicao(4, 3, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao1C);
		this.posicoesDesordenadas.add(posicao2C);
		this.posicoesDesordenadas.add(posicao3C);
		this.posicoesDesordenadas.add(posicao4C);
	}

	private void inserirTemplate2Palavra2(Template template2) {
		Palavra palavra = template2.getPalavrasTemplate().get(1);
		// The crossing word lies on x=2. Its index 2 is omitted because (2,3) already holds the
		// first word's index 1.
		Posicao posicao2A = new Posicao(2, 1, palavra.getArrayLetras().get(0), true);
		Posicao posicao2B = new Posicao(2, 2, palavra.getArrayLetras().get(1), true);
		Posicao posicao2D = new Posicao(2, 4, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao2A);
		this.posicoesDesordenadas.add(posicao2B);
		this.posicoesDesordenadas.add(posicao2D);
	}

	private void inserirTemplate2Palavra3(Template template2) {
		Palavra palavra = template2.getPalavrasTemplate().get(2);
		// The five-letter word fills y=5 from x 1 to 5.
		Posicao posicao1E = new Posicao(1, 5, palavra.getArrayLetras().get(0), true);
		Posicao posicao2E = new Posicao(2, 5, palavra.getArrayLetras().get(1), true);
		Posicao posicao3E = new Posicao(3, 5, palavra.getArrayLetras().get(2), true);
		Posicao posicao4E = new Posicao(4, 5, palavra.getArrayLetras().get(3), true);
		Posicao posicao5E = new Posicao(5, 5, palavra.getArrayLetras().get(4), true);
		this.posicoesDesordenadas.add(posicao1E);
		this.posicoesDesordenadas.add(posicao2E);
		this.posicoesDesordenadas.add(posicao3E);
		this.posicoesDesordenadas.add(posicao4E);
		this.posicoesDesordenadas.add(posicao5E);
	}

	private void inserirTemplate2Palavra4(Template template2) {
		Palavra palavra = template2.getPalavrasTemplate().get(3);
		// The three-letter word fills x=5 at y 2 to 4.
		Posicao posicao5B = new Posicao(5, 2, palavra.getArrayLetras().get(0), true);
		Posicao posicao5C = new Posicao(5, 3, palavra.getArrayLetras().get(1), true);
		Posicao posicao5D = new Posicao(5, 4, palavra.getArrayLetras().get(2), true);
		this.posicoesDesordenadas.add(posicao5B);
		this.posicoesDesordenadas.add(posicao5C);
		this.posicoesDesordenadas.add(posicao5D);
	}

	/**
	 * Covers the ten cells this layout leaves empty, again with six Falacia and four Bomba pieces.
	 */
	private void inserirPecasInvalidasTemplate2() {
		char falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao1A = new Posicao(1, 1, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao3A = new Posicao(3, 1, new Falacia(falaciaAleatoria), false);
		Posicao posicao4A = new Posicao(4, 1, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5A = new Posicao(5, 1, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao1B = new Posicao(1, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao3B = new Posicao(3, 2, new Falacia(falaciaAleatoria), false);
		Posicao posicao4B = new Posicao(4, 2, new Bomba(), false);
		Posicao posicao1D = new Posicao(1, 4, new Bomba(), false);
		Posicao posicao3D = new Posicao(3, 4, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao4D = new Posicao(4, 4, new Falacia(falaciaAleatoria), false);
		this.posicoesDesordenadas.add(posicao1A);
		this.posicoesDesordenadas.add(posicao3A);
		this.posicoesDesordenadas.add(posicao4A);
		this.posicoesDesordenadas.add(posicao5A);
		this.posicoesDesordenadas.add(posicao1B);
		this.posicoesDesordenadas.add(posicao3B);
		this.posicoesDesordenadas.add(posicao4B);
		this.posicoesDesordenadas.add(posicao1D);
		this.posicoesDesordenadas.add(posicao3D);
		this.posicoesDesordenadas.add(posicao4D);
	}

	/**
	 * Here the third word has four letters, the fourth has three, and the crossing word has five.
	 */
	private void getWordTemplate3() throws SQLException, UnknownHostException, SocketException {
		InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
		sql.connect();
		String queryPalavra1 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '____' ORDER BY NEWID()";
		String queryPalavra3 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 4 ORDER BY NEWID()";
		String queryPalavra4 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 3 ORDER BY NEWID()";
		ResultSet rs1 = sql.executar(queryPalavra1);
		ResultSet rs3 = sql.executar(queryPalavra3);
		ResultSet rs4 = sql.executar(queryPalavra4);
		while (rs1.next()) {
			String palavra = rs1.getString("nome_palavra");
			rs1.getInt("id");
			// For a four-letter word, length minus 4 is 0, so the first letter is taken: "casa"
			// gives "c".
			int indexInicial = palavra.length() - 4;
			int indexFinal = palavra.length() - 3;
			this.template.addPalavra(new Palavra(palavra));
			// Three underscores, the letter, then one more underscore matches a five-letter word
			// with that letter at index 3, for example '___c_'.
			String queryPalavra2 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '___"
					+ palavra.substring(indexInicial, indexFinal).replace("'", "''") + "_' ORDER BY NEWID()";
			ResultSet rs2 = sql.executar(queryPalavra2);
			consulta(rs2);
		}
		consulta(rs3);
		consulta(rs4);
		sql.disconnect();
		this.montaTabuleiroTemplate3(this.template);
	}

	private void montaTabuleiroTemplate3(Template template3) {
		this.inserirTemplate3Palavra1(template3);
		this.inserirTemplate3Palavra2(template3);
		this.inserirTemplate3Palavra3(template3);
		this.inserirTemplate3Palavra4(template3);
		this.inserirPecasInvalidasTemplate3();
		this.ordenaPosicaoTemplate();
	}

	/**
	 * The first word again runs along y=4 from x 1 to 4.
	 */
	private void inserirTemplate3Palavra1(Template template3) {
		Palavra palavra = template3.getPalavrasTemplate().get(0);
		Posicao posicao1D = new Posicao(1, 4, palavra.getArrayLetras().get(0), true);
		Posicao posicao2D = new Posicao(2, 4, palavra.getArrayLetras().get(1), true);
		Posicao posicao3D = new Posicao(3, 4, palavra.getArrayLetras().get(2), true);
		Posicao posicao4D = new Posicao(4, 4, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao1D);
		this.posicoesDesordenadas.add(posicao2D);
		this.posicoesDesordenadas.add(posicao3D);
		this.posicoesDesordenadas.add(posicao4D);
	}

	private void inserirTemplate3Palavra2(Template template3) {
		Palavra palavra = template3.getPalavrasTemplate().get(1);
		// The crossing word runs along x=1 across all five columns. Index 3 is skipped because
		// (1,4) holds the first word's first letter.
		Posicao posicao1A = new Posicao(1, 1, palavra.getArrayLetras().get(0), true);
		Posicao posicao1B = new Posicao(1, 2, palavra.getArrayLetras().get(1), true);
		Posicao posicao1C = new Posicao(1, 3, palavra.getArrayLetras().get(2), true);
		Posicao posicao1E = new Posicao(1, 5, palavra.getArrayLetras().get(4), true);
		this.posicoesDesordenadas.add(posicao1A);
		this.posicoesDesordenadas.add(posicao1B);
		this.posicoesDesordenadas.add(posicao1C);
		this.posicoesDesordenadas.add(posicao1E);
	}

	private void inserirTemplate3Palavra3(Template template3) {
		Palavra palavra = template3.getPalavrasTemplate().get(2);
		// The four-letter word lies on x=5 at y 1 to 4.
		Posicao posicao5A = new Posicao(5, 1, palavra.getArrayLetras().get(0), true);
		Posicao posicao5B = new Posicao(5, 2, palavra.getArrayLetras().get(1), true);
		Posicao posicao5C = new Posicao(5, 3, palavra.getArrayLetras().get(2), true);
		Posicao posicao5D = new Posicao(5, 4, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao5A);
		this.posicoesDesordenadas.add(posicao5B);
		this.posicoesDesordenadas.add(posicao5C);
		this.posicoesDesordenadas.add(posicao5D);
	}

	private void inserirTemplate3Palavra4(Template template3) {
		Palavra palavra = template3.getPalavrasTemplate().get(3);
		// The three-letter word lies on y=5 at x 3 to 5, next to the crossing word's last letter
		// at (1,5).
		Posicao posicao3E = new Posicao(3, 5, palavra.getArrayLetras().get(0), true);
		Posicao posicao4E = new Posicao(4, 5, palavra.getArrayLetras().get(1), true);
		Posicao posicao5E = new Posicao(5, 5, palavra.getArrayLetras().get(2), true);
		this.posicoesDesordenadas.add(posicao3E);
		this.posicoesDesordenadas.add(posicao4E);
		this.posicoesDesordenadas.add(posicao5E);
	}

	/**
	 * Fills the remaining ten cells, six with a Falacia and four with a Bomba.
	 */
	private void inserirPecasInvalidasTemplate3() {
		char falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao2A = new Posicao(2, 1, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao3A = new Posicao(3, 1, new Falacia(falaciaAleatoria), false);
		Posicao posicao4A = new Posicao(4, 1, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao2B = new Posicao(2, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao3B = new Posicao(3, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao4B = new Posicao(4, 2, new Falacia(falaciaAleatoria), false);
		Posicao posicao2C = new Posicao(2, 3, new Bomba(), false);
		Posicao posicao3C = new Posicao(3, 3, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao4C = new Posicao(4, 3, new Falacia(falaciaAleatoria), false);
		Posicao posicao2E = new Posicao(2, 5, new Bomba(), false);
		this.posicoesDesordenadas.add(posicao2A);
		this.posicoesDesordenadas.add(posicao3A);
		this.posicoesDesordenadas.add(posicao4A);
		this.posicoesDesordenadas.add(posicao2B);
		this.posicoesDesordenadas.add(posicao3B);
		this.posicoesDesordenadas.add(posicao4B);
		this.posicoesDesordenadas.add(posicao2C);
		this.posicoesDesordenadas.add(posicao3C);
		this.posicoesDesordenadas.add(posicao4C);
		this.posicoesDesordenadas.add(posicao2E);
	}

	/**
	 * Here the third word has four letters and the fourth has five, while the crossing word has
	 * three.
	 */
	private void getWordTemplate4() throws SQLException, UnknownHostException, SocketException {
		InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
		sql.connect();
		String queryPalavra1 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '____' ORDER BY NEWID()";
		String queryPalavra3 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 4 ORDER BY NEWID()";
		String queryPalavra4 = "SELECT TOP 1 * FROM PALAVRA WHERE QTDE_LETRAS_PALAVRAS = 5 ORDER BY NEWID()";
		ResultSet rs1 = sql.executar(queryPalavra1);
		ResultSet rs3 = sql.executar(queryPalavra3);
		ResultSet rs4 = sql.executar(queryPalavra4);
		while (rs1.next()) {
			String palavra = rs1.getString("nome_palavra");
			rs1.getInt("id");
			// As in the third layout, the four-letter word's first letter is taken: "casa" gives
			// "c".
			int indexInicial = palavra.length() - 4;
			int indexFinal = palavra.length() - 3;
			this.template.addPalavra(new Palavra(palavra));
			// The letter followed by two underscores matches a three-letter word starting with it,
			// for example 'c__'.
			String queryPalavra2 = "SELECT TOP 1 * FROM PALAVRA WHERE NOME_PALAVRA LIKE '"
					+ palavra.substring(indexInicial, indexFinal).replace("'", "''") + "__' ORDER BY NEWID()";
			ResultSet rs2 = sql.executar(queryPalavra2);
			consulta(rs2);
		}
		consulta(rs3);
		consulta(rs4);
		sql.disconnect();
		this.montaTabuleiroTemplate4(this.template);
	}

	private void montaTabuleiroTemplate4(Template template4) {
		this.inserirTemplate4Palavra1(template4);
		this.inserirTemplate4Palavra2(template4);
		this.inserirTemplate4Palavra3(template4);
		this.inserirTemplate4Palavra4(template4);
		this.inserirPecasInvalidasTemplate4();
		this.ordenaPosicaoTemplate();
	}

	private void inserirTemplate4Palavra1(Template template4) {
		Palavra palavra = template4.getPalavrasTemplate().get(0);
		// The first word runs along x=3 from y 1 to 4.
		Posicao posicao3A = new Posicao(3, 1, palavra.getArrayLetras().get(0), true);
		Posicao posicao3B = new Posicao(3, 2, palavra.getArrayLetras().get(1), true);
		Posicao posicao3C = new Posicao(3, 3, palavra.getArrayLetras().get(2), true);
		Posicao posicao3D = new Posicao(3, 4, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao3A);
		this.posicoesDesordenadas.add(posicao3B);
		this.posicoesDesordenadas.add(posicao3C);
		this.posicoesDesordenadas.add(posicao3D);
	}

	private void inserirTemplate4Palavra2(Template template4) {
		Palavra palavra = template4.getPalavrasTemplate().get(1);
		// Only indices 1 and 2 are placed, at x 4 and 5 on y=1, because (3,1) already holds the
		// first word's first letter, which matches this word's index 0.
		Posicao posicao4A = new Posicao(4, 1, palavra.getArrayLetras().get(1), true);
		Posicao posicao5A = new Posicao(5, 1, palavra.getArrayLetras().get(2), true);
		this.posicoesDesordenadas.add(posicao4A);
		this.posicoesDesordenadas.add(posicao5A);
	}

	private void inserirTemplate4Palavra3(Template template4) {
		Palavra palavra = template4.getPalavrasTemplate().get(2);
		// The four-letter word lies on y=5 from x 2 to 5.
		Posicao posicao2E = new Posicao(2, 5, palavra.getArrayLetras().get(0), true);
		Posicao posicao3E = new Posicao(3, 5, palavra.getArrayLetras().get(1), true);
		Posicao posicao4E = new Posicao(4, 5, palavra.getArrayLetras().get(2), true);
		Posicao posicao5E = new Posicao(5, 5, palavra.getArrayLetras().get(3), true);
		this.posicoesDesordenadas.add(posicao2E);
		this.posicoesDesordenadas.add(posicao3E);
		this.posicoesDesordenadas.add(posicao4E);
		this.posicoesDesordenadas.add(posicao5E);
	}

	private void inserirTemplate4Palavra4(Template template4) {
		Palavra palavra = template4.getPalavrasTemplate().get(3);
		// The five-letter word fills x=1 across y 1 to 5.
		Posicao posicao1A = new Posicao(1, 1, palavra.getArrayLetras().get(0), true);
		Posicao posicao1B = new Posicao(1, 2, palavra.getArrayLetras().get(1), true);
		Posicao posicao1C = new Posicao(1, 3, palavra.getArrayLetras().get(2), true);
		Posicao posicao1D = new Posicao(1, 4, palavra.getArrayLetras().get(3), true);
		Posicao posicao1E = new Posicao(1, 5, palavra.getArrayLetras().get(4), true);
		this.posicoesDesordenadas.add(posicao1A);
		this.posicoesDesordenadas.add(posicao1B);
		this.posicoesDesordenadas.add(posicao1C);
		this.posicoesDesordenadas.add(posicao1D);
		this.posicoesDesordenadas.add(posicao1E);
	}

	/**
	 * Fills the remaining ten cells, six with a Falacia and four with a Bomba, mostly in rows x=2,
	 * x=4 and x=5.
	 */
	private void inserirPecasInvalidasTemplate4() {
		char falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao4B = new Posicao(4, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao4C = new Posicao(4, 3, new Falacia(falaciaAleatoria), false);
		Posicao posicao4D = new Posicao(4, 4, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5B = new Posicao(5, 2, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5C = new Posicao(5, 3, new Falacia(falaciaAleatoria), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao5D = new Posicao(5, 4, new Falacia(falaciaAleatoria), false);
		Posicao posicao2A = new Posicao(2, 1, new Bomba(), false);
		Posicao posicao2B = new Posicao(2, 2, new Bomba(), false);
		falaciaAleatoria = alphabet.charAt(gerador.nextInt(alphabet.length()));
		Posicao posicao2C = new Posicao(2, 3, new Falacia(falaciaAleatoria), false);
		Posicao posicao2D = new Posicao(2, 4, new Bomba(), false);
		this.posicoesDesordenadas.add(posicao4B);
		this.posicoesDesordenadas.add(posicao4C);
		this.posicoesDesordenadas.add(posicao4D);
		this.posicoesDesordenadas.add(posicao5B);
		this.posicoesDesordenadas.add(posicao5C);
		this.posicoesDesordenadas.add(posicao5D);
		this.posicoesDesordenadas.add(posicao2A);
		this.posicoesDesordenadas.add(posicao2B);
		this.posicoesDesordenadas.add(posicao2C);
		this.posicoesDesordenadas.add(posicao2D);
	}

	/**
	 * For each of the 25 (x, y) pairs, scans the whole unsorted list, 625 comparisons for 25
	 * cells, and appends each match. posicoes therefore ends ordered by x, then y: (1,1), (1,2)
	 * through (1,5), then (2,1) and so on to (5,5). A cell with a coordinate outside 1 to 5 would
	 * be left out, and two cells with the same coordinates would both be kept, side by side.
	 */
	private void ordenaPosicaoTemplate() {
		for (int i = 1; i < 6; i++) {
			for (int j = 1; j < 6; j++) {
				for (Posicao posicao : this.posicoesDesordenadas) {
					int x = posicao.getX();
					int y = posicao.getY();
					if (x == i && y == j) {
						this.posicoes.add(posicao);
					}
				}
			}
		}
	}

}

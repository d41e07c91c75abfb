/*
 * Holds the state of a binary-code colour demo: four codewords of one length (3 to 7, or 13) in
 * MATRIX, plus colours derived from them. setNumOfDim loads the preset codewords for a length,
 * recomputes the codeword colours and the colour of every possible word, then notifies observers.
 * setMatrixAt and setHyperOriginalColorAt change single rows or bits and also notify. A word's
 * colour is the sum of per-bit RGB weights from COLORS, and getNearestColor picks a codeword
 * colour by counting shared bits. Bit arrays hold the most significant bit at index 0.
 */
package ch.quadetia.eccapplet;

import java.awt.Color;
import java.util.Observable;

public class EccColorModel extends Observable {

  /**
   * Set back to true by every setNumOfDim call.
   */
  private boolean generatorFlag = true;  //checkBox
  private boolean selfModified = false;  //selection changed ?
  private String modified1 = ""; 
 //the first modified message
  private String modified2 = ""; 
 //the second modified message

  private int numberOfDim; // Number of Dimensions

//----- Matrix rows 0..3 ------------------------------------
  private int[][] MATRIX;
    
//----- Color Variables ---------------------------------------------------------------------
  private Color originalColor[];
  /**
   * Colour of each codeword row, made from its bits by getColor.
   */
  private Color hyperColor[];
  /**
   * Indexed by a word's value; setHyperErrorPicture fills the first 2^dim entries.
   */
  private Color hyperErrorColor[];  //Error color in a higher dimensional space

  public EccColorModel() {
    // Four codeword rows, 13 columns wide so the longest preset fits; only the first numberOfDim
    // columns are used.
    MATRIX = new int[4][13];
    originalColor = new Color[4];
    originalColor[0] = EccConstants.ORIGINAL_COLOR1;
    originalColor[1] = EccConstants.ORIGINAL_COLOR2;
    originalColor[2] = EccConstants.ORIGINAL_COLOR3;
    originalColor[3] = EccConstants.ORIGINAL_COLOR4;
    hyperColor = new Color[4];

    hyperErrorColor = new Color[8192];
    // room for every word of up to 13 dimensions (2^13)

    numberOfDim = 7;
    // Loads the length-7 preset and all derived colours, which needs the arrays above to be
    // allocated first.
    setNumOfDim(7);
  }

  /**
   * Writes the low NUM bits of integer, most significant first, e.g. integer 6 with NUM 3 gives
   * {1,1,0}; higher bits are dropped.
   */
  public static void getBinary(int integer, int[] array, int NUM) {
    int temp = integer;
    for (int i = NUM - 1; i >= 0; i--) {
      array[i] = temp % 2;
      temp = temp / 2;
    }
  }

  /**
   * Adds the COLORS[dim] weights of each set bit, e.g. dim 3 with bits {1,0,1} gives blue
   * (0,0,255) plus red (255,0,0) = (255,0,255). Every weight table keeps each channel total at or
   * below 255 even with all bits set, as Color requires. dim must be 3 to 7 or 13, since other
   * lengths have no table.
   */
  public static Color getColor(int[] col, int dim) {
    int sumR = 0;
    int sumG = 0;
    int sumB = 0;
    for (int i = 0; i < dim; i++) {
      sumR = sumR + (col[i] * COLORS[dim][i][0]);
      sumG = sumG + (col[i] * COLORS[dim][i][1]);
      sumB = sumB + (col[i] * COLORS[dim][i][2]);
    }
    return new Color(sumR, sumG, sumB);
  }

  public String getFirstString() {
    return modified1;
  }

  public boolean getGeneratorFlag() {
    return generatorFlag;
  }

  public Color getHyperErrorColor(int num) {
    return hyperErrorColor[num];
  }

  public Color getHyperOriginalColor(int num) {
    return hyperColor[num - 1]; // Column 1, 2, 3 --> 0, 1, 2
  }

  public int getMatrixAt(int row, int column) {
    return MATRIX[row][column];
  }

  public boolean getModifiedFlag() {
    return selfModified;
  }

  /**
   * Counts, for each codeword, the positions where it agrees with col, and returns that codeword's
   * original colour. For example, at dim 3 the word {1,1,1} agrees with the rows 000, 110, 101,
   * 011 in 0, 2, 2 and 2 places, so the result is originalColor[1].
   */
  public Color getNearestColor(int[] col, int dim) {
    int[] matrixrow0 = new int[dim];
    int[] matrixrow1 = new int[dim];
    int[] matrixrow2 = new int[dim];
    int[] matrixrow3 = new int[dim];

    for (int i = 0; i < dim; i++) {
      matrixrow0[i] = MATRIX[0][i]; // row1
      matrixrow1[i] = MATRIX[1][i]; // row2
      matrixrow2[i] = MATRIX[2][i]; // row3
      matrixrow3[i] = MATRIX[3][i]; // row4
    }

    int row1 = 0;
    int row2 = 0;
    int row3 = 0;
    int row4 = 0;
    for (int i = 0; i < dim; i++) {
      if (matrixrow0[i] == col[i]) {
        row1 = row1 + 1;
      }
      if (matrixrow1[i] == col[i]) {
        row2 = row2 + 1;
      }
      if (matrixrow2[i] == col[i]) {
        row3 = row3 + 1;
      }
      if (matrixrow3[i] == col[i]) {
        row4 = row4 + 1;
      }
    }

    // The first row whose count is at least every other count wins, so in a tie the lowest row is
    // chosen.
    int marker = 0;

    //find the largest in the row1 -- row2 -- row3 -- row4
    //C: >=     (if equal, give priority)
    if ((row1 >= row2) & (row1 >= row3) & (row1 >= row4)) {
      marker = 1;
    }
    else
      if ((row2 >= row1) & (row2 >= row3) & (row2 >= row4)) {
        marker = 2;
      }
      else
        if ((row3 >= row1) & (row3 >= row2) & (row3 >= row4)) {
          marker = 3;
        }
        else
          if ((row4 >= row1) & (row4 >= row2) & (row4 >= row3)) {
            marker = 4;
          }

    if (marker == 1)
      return originalColor[0]; //row1 -- 0
    else
      if (marker == 2)
        return originalColor[1]; //row2 -- 1
      else
        if (marker == 3)
          return originalColor[2]; //row3 -- 2
        else
          if (marker == 4)
            return originalColor[3]; //row4 -- 3
          else
            return Color.yellow;
  }

  public int getNumOfDim() {
    return numberOfDim;
  }

  /**
   * Inverse of getBinary: the bit at index NUM-1 weighs 1, so {1,1,0} gives 6.
   */
  public static int getNumber(int[] array, int NUM) {
    int sum = 0;
    int i = 0;
    for (int j = NUM - 1; j >= 0; j--) {
      int temp = (int) Math.pow(2, i);
      i = i + 1;
      sum = sum + array[j] * temp;
    }
    return sum;
  }

  public Color getOriginalColor(int num) {
    return originalColor[num - 1];
  }

  public String getSecondString() {
    return modified2;
  }

  public void setGeneratorFlag(boolean flag) {
    generatorFlag = flag;
  }

  /**
   * Colours all 2^dim words; at dim 13 that is 8192 entries, the whole array.
   */
  public void setHyperErrorPicture(int dim) {
    int num = (int) Math.pow(2, dim);
    for (int i = 0; i < num; i++) {
      int[] temp = new int[dim];
      getBinary(i, temp, dim);
      hyperErrorColor[i] = getColor(temp, dim);
    }
  }

  public void setHyperOriginalColor(int dim) {
    int[] temp;
    for (int i = 0; i < 4; i++) {
      temp = new int[dim];
      for (int j = 0; j < dim; j++) {
        temp[j] = MATRIX[i][j];
      }
      hyperColor[i] = getColor(temp, dim);
    }
  }
  
  /**
   * Replaces one codeword with the bits of num at the current length, e.g. num 5 at length 3 gives
   * 101, and recomputes that row's colour.
   */
  public void setHyperOriginalColorAt(int row, int num) {
    int[] temp;
    temp = new int[numberOfDim];
    getBinary(num, temp, numberOfDim);
    for (int j = 0; j < numberOfDim; j++) {
      MATRIX[row][j] = temp[j];
    }
    hyperColor[row] = getColor(temp, numberOfDim);
    setChanged();
    notifyObservers();
  }  

  /**
   * Unlike setHyperOriginalColorAt, this changes a single bit and does not recompute the row's
   * colour.
   */
  public void setMatrixAt(int row, int column, int flag) {
    MATRIX[row][column] = flag;
    setChanged();
    notifyObservers();
  }

  public void setModifiedFlag(boolean flag) {
    selfModified = flag;
  }

  public void setModifiedString(String str1, String str2) {
    modified1 = str1;
    modified2 = str2;
  }

  /**
   * The order matters: the preset must be loaded before colours are computed from it, and all of
   * it must be done before observers are notified.
   */
  public void setNumOfDim(int number) {
    numberOfDim = number;
    setModifiedFlag(false);
    setGeneratorFlag(true);
    setPredefinedMatrix(number);
    setHyperOriginalColor(number);
    setHyperErrorPicture(number);
    setChanged();
    notifyObservers();
  }

  /**
   * Only the first dim columns are copied, so later columns keep their old values.
   */
  public void setPredefinedMatrix(int dim) {
    // load the matrix
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < dim; j++) {
        MATRIX[i][j] = PREMATRIX[dim][i][j];
      }
    }
  }
  static final String GENERATOR31 = "101";
static final String GENERATOR32 = "110";
  static final String GENERATOR41 = "1010";
static final String GENERATOR42 = "0111";
  static final String GENERATOR51 = "10110";
static final String GENERATOR52 = "01011";
  static final String GENERATOR61 = "111000";
static final String GENERATOR62 = "000111";
  static final String GENERATOR71 = "1011010";
static final String GENERATOR72 = "0101101";
  static final String GENERATOR131 = "1011010110110";
static final String GENERATOR132 = "0101101101011";
  /**
   * RGB weight per bit position; the bit at index 0 adds blue.
   */
  private static final int[][] COLORS3 = {{0, 0, 255}, {0, 255, 0}, {255, 0, 0}};
  private static final int[][] MATRIX3 = { {0, 0, 0}, {1, 1, 0}, {1, 0, 1}, {0, 1, 1}};


  private static final int[][] COLORS4 = {{0, 0, 160}, {0, 160, 0}, {160, 0, 0}, {95, 95, 95}};
  private static final int[][] MATRIX4 = { {0, 0, 0, 0}, {0, 1, 1, 1}, {1, 0, 1, 0}, {1, 1, 0, 1}};

  private static final int[][] COLORS5 = {{0, 0, 130}, {0, 130, 0}, {130, 0, 0}, {62, 0, 62}, {62, 62, 0}};
  private static final int[][] MATRIX5 = { {0, 0, 0, 0, 0}, {0, 1, 0, 1, 1}, {1, 0, 1, 1, 0}, {1, 1, 1, 0, 1}};
  private static final int[][] COLORS6 =
    {
      {0, 0, 105},
      {0, 105, 0},
      {105, 0, 0},
      {0, 75, 75},
      {75, 0, 75},
      {75, 75, 0}
    };
  private static final int[][] MATRIX6 =
    {
      {0, 0, 0, 0, 0, 0},
      {0, 0, 0, 1, 1, 1},
      {1, 1, 1, 0, 0, 0},
      {1, 1, 1, 1, 1, 1}
    };
  private static final int[][] COLORS7 =
    {
      {0, 0, 85},
      {0, 85, 0},
      {85, 0, 0},
      {0, 60, 60},
      {60, 0, 60},
      {60, 60, 0},
      {50, 50, 50}
    };
  private static final int[][] MATRIX7 =
    {
      {0, 0, 0, 0, 0, 0, 0},
      {0, 1, 0, 1, 1, 0, 1},
      {1, 0, 1, 1, 0, 1, 0},
      {1, 1, 1, 0, 1, 1, 1}
    };
  private static final int[][] COLORS13 =
    {
      {0, 0, 51},
      {0, 51, 0},
      {51, 0, 0},
      {0, 36, 37},
      {35, 0, 37},
      {35, 36, 0},
      {29, 29, 27},
      {5, 4, 37},
      {5, 37, 4},
      {39, 4, 5},
      {10, 9, 28},
      {10, 30, 9},
      {29, 9, 8}
    };
  private static final int[][] MATRIX13 =
    {
      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      {0, 1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 1},
      {1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 1, 1, 0},
      {1, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 0, 1}
    };

  /**
   * Indexed by word length; null entries mean lengths 3 to 7 and 13 are the only usable ones.
   */
  private static final int[][][] COLORS =
    {
      null,
      null,
      null,
      COLORS3,
      COLORS4,
      COLORS5,
      COLORS6,
      COLORS7,
      null,
      null,
      null,
      null,
      null,
      COLORS13
    };

  private static final int[][][] PREMATRIX =
    {
      null,
      null,
      null,
      MATRIX3,
      MATRIX4,
      MATRIX5,
      MATRIX6,
      MATRIX7,
      null,
      null,
      null,
      null,
      null,
      MATRIX13
    };
}

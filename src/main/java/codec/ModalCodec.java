/*
 * Bundles several unrelated callbacks in one class, and the mode field picks the behaviour where
 * an interface needs more than one. encode works on a shared EncodingState: mode 2 writes digit
 * pairs and single characters and decides when to hand off to another mode. Every other mode packs
 * 6-bit values four at a time and always sets nextMode back to 0 when it stops. render picks a
 * writer by format and delegates to it, and the remaining methods are small casts, lookups and
 * fixed values.
 */
package codec;

import bitmatrix.BitGrid;

import barcode.AddStockPhotoCoroutine;

import com.android.billingclient.api.b_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.protobuf.u6_2;
import com.google.protobuf.v6_2;
import com.google.protobuf.z6_2;

import components.ComponentSpec;
import components.RegistrarProcessor;

import datamatrix.ColorPickerDialog;
import datamatrix.DataEncoder;
import datamatrix.EncodingState;

import formats.MessageBuilder;

import functions.EditorParams;
import functions.PlanKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import model.AnimeResultViewModel;
import model.ColorPickerBinding;
import model.ValueType;

import onedim.BarcodeWriter;
import onedim.LinearCodeWriter;
import onedim.PairedDigitWriter;
import onedim.ProductCodeWriter;

import services.EnhanceService;
import services.ServiceInspector;

import stacked.GridCodeWriter;

import support.HashUtil;

import tracing.NamedFactory;

import transport.BackoffPolicy;
import transport.ByteSource;
import transport.DefaultPortSource;
import transport.ReadOperation;

import twodim.MatrixCodeWriter;

public final class ModalCodec
    implements RegistrarProcessor,
        AddStockPhotoCoroutine,
        DataEncoder,
        v6_2,
        z6_2,
        ServiceInspector,
        DefaultPortSource,
        ReadOperation,
        EditorParams,
        PlanKind {
  /**
   * Set only by the constructors and read by encode, findValueByNumber and toString; the
   * no-argument and Object constructors give 22, the HashUtil one 23.
   */
  public int mode;

  public ModalCodec() {
    this.mode = 22;
  }

  public ModalCodec(HashUtil _unused) {
    this(23);
  }

  public ModalCodec(int mode) {
    this.mode = mode;
  }

  public ModalCodec(Object o) {
    this();
  }

  /**
   * Fills a fresh policy with an initial backoff of 1 second (1,000,000,000 ns), a cap of 2
   * minutes (120,000,000,000 ns), a 1.6 multiplier, 0.2 jitter and its own Random.
   */
  public static BackoffPolicy newBackoffPolicy() {
    BackoffPolicy policy = new BackoffPolicy();
    policy.random = new Random();
    long initialBackoff = TimeUnit.SECONDS.toNanos(1L);
    policy.maxBackoffNanos = TimeUnit.MINUTES.toNanos(2L);
    policy.multiplier = 1.6D;
    policy.jitter = 0.2D;
    policy.initialBackoffNanos = initialBackoff;
    return policy;
  }

  /**
   * Rebuilds each named component with a NamedFactory around it and copies every other field
   * unchanged; components with a null name pass through as they are, and the output keeps the
   * registrar's order.
   */
  @Override public List process(ComponentRegistrar registrar) {
    ArrayList<ComponentSpec> components = new ArrayList<>();
    for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
      String name = component.name;
      if (name != null) {
        NamedFactory factory = new NamedFactory(name, component, 1);
        component = new ComponentSpec(name, component.providedInterfaces, component.dependencies,
            component.instantiation, component.type, factory, component.publishedEvents);
      }
      components.add(component);
    }
    return components;
  }

  @Override public Object apply(Object obj) {
    return obj;
  }

  /**
   * value must be a byte[]; the bytes land from pos onward and the position just past them is
   * returned, so pos 8 with length 4 gives 12.
   */
  @Override public int read(ByteSource outputInternal, int arrayLength, Object value, int pos) {
    outputInternal.readBytes((byte[]) value, pos, arrayLength);
    return pos + arrayLength;
  }

  /**
   * Expects an Integer; numbers that ValueType.forNumber does not know come back as UNRECOGNIZED
   * instead of null.
   */
  @Override public Object convert(Object obj) {
    int intValue = ((Integer) obj).intValue();
    ValueType value = ValueType.forNumber(intValue);
    return value == null ? ValueType.UNRECOGNIZED : value;
  }

  @Override
  public void encode(EncodingState encodeContext) {
    int headerSize;
    int currentMode;
    switch (this.mode) {
      default:
        StringBuilder buffer = new StringBuilder();
        while (encodeContext.hasMoreInput()) {
          int ch = encodeContext.currentChar();
          // Characters ' ' to '?' keep their value and '@' to '^' drop by 64, so every stored
          // value fits in 6 bits; 'A' is stored as 1.
          if (ch >= ' ' && ch <= '?') {
            buffer.append((char) ch);
          } else if (ch < '@' || ch > '^') {
            b_2.q((char) ch);
            throw null;
          } else {
            buffer.append((char) (ch - '@'));
          }
          encodeContext.position++;
          // Every four values become three codewords and leave the buffer; mode is never 2 here,
          // so a look-ahead result other than 4 sets nextMode to 0 and ends the loop.
          if (buffer.length() >= 4) {
            ((StringBuilder) encodeContext.codewords).append(packCodewords(buffer));
            buffer.delete(0, 4);
            int position = encodeContext.position;
            switch (this.mode) {
              case 2:
                headerSize = 0;
                break;
              default:
                headerSize = 4;
                break;
            }
            if (b_2.u(encodeContext.message, position, headerSize) != headerSize) {
              encodeContext.nextMode = 0;
              break;
            }
          }
        }
        // A 31 is added as a terminator, so count 1 below means only this terminator is pending.
        buffer.append((char) 31);
        try {
          int count = buffer.length();
          if (count == 0) {
            return;
          }
          // With only the terminator left, the symbol grows by one codeword if the rest of the
          // message does not fit, and the terminator is dropped when the rest fits and at most 2
          // codewords are free.
          if (count == 1) {
            encodeContext.updateSymbolInfo(encodeContext.codewordCount());
            int available = ((ColorPickerDialog) encodeContext.symbolInfo).capacity - encodeContext.codewordCount();
            int left = encodeContext.message.length() - encodeContext.trailingSkip - encodeContext.position;
            if (left > available) {
              encodeContext.updateSymbolInfo(encodeContext.codewordCount() + 1);
              available = ((ColorPickerDialog) encodeContext.symbolInfo).capacity - encodeContext.codewordCount();
            }
            if (left <= available && available <= 2) {
              return;
            }
          }
          if (count > 4) {
            throw new IllegalStateException("Count must not exceed 4");
          }
          int remaining = count - 1;
          String removeCodeword = packCodewords(buffer);
          boolean endOfSymbol = !encodeContext.hasMoreInput() && remaining <= 2;
          // remaining excludes the terminator; with at most two real values the symbol is sized
          // for them, and the packed codewords are written at once when at least 3 codewords stay
          // free.
          if (remaining <= 2) {
            encodeContext.updateSymbolInfo(encodeContext.codewordCount() + remaining);
            if (((ColorPickerDialog) encodeContext.symbolInfo).capacity - encodeContext.codewordCount() >= 3) {
              encodeContext.updateSymbolInfo(encodeContext.codewordCount() + removeCodeword.length());
              ((StringBuilder) encodeContext.codewords).append(removeCodeword);
              return;
            }
          }
          if (!endOfSymbol) {
            ((StringBuilder) encodeContext.codewords).append(removeCodeword);
            return;
          }
          // At the end of input with too little room, the symbol choice is cleared and position
          // moves back by the pending values, so mode 0 encodes those characters again.
          encodeContext.symbolInfo = null;
          encodeContext.position -= remaining;
        } finally {
          // Runs on every exit of the default branch, including the early returns, so the next
          // call always resumes in mode 0.
          encodeContext.nextMode = 0;
        }
        break;
      case 2:
        int index = encodeContext.position;
        int length = encodeContext.message.length();
        String message = encodeContext.message;
        // Counts the run of characters that b_2.r accepts from position; a run of 2 or more writes
        // the first pair as one codeword of its value plus 130, so "42" gives 172 and position
        // advances by 2.
        if (index < length) {
          char current = message.charAt(index);
          int digitCount = 0;
          while (b_2.r(current) && index < length) {
            digitCount++;
            index++;
            if (index < length) {
              current = message.charAt(index);
            }
          }
          if (digitCount >= 2) {
            int first = message.charAt(encodeContext.position);
            char second = message.charAt(encodeContext.position + 1);
            if (!b_2.r((char) first) || !b_2.r(second)) {
              throw new IllegalArgumentException("not digits: " + ((char) first) + second);
            }
            encodeContext.writeCodeword((char) ((((first - '0') * 10) + (second - '0')) + 130));
            encodeContext.position += 2;
            return;
          }
        }
        int codepoint = encodeContext.currentChar();
        int start = encodeContext.position;
        switch (this.mode) {
          case 2:
            headerSize = 0;
            break;
          default:
            headerSize = 4;
            break;
        }
        // mode is 2 in this branch, so the look-ahead is queried with 0 and its result compared
        // with 0.
        int lookAhead = b_2.u(message, start, headerSize);
        switch (this.mode) {
          case 2:
            currentMode = 0;
            break;
          default:
            currentMode = 4;
            break;
        }
        // A different result from 1 to 5 writes its own switch codeword and sets nextMode without
        // advancing position, so that mode encodes the current character; any other result throws.
        if (lookAhead != currentMode) {
          if (lookAhead != 1) {
            if (lookAhead != 2) {
              if (lookAhead != 3) {
                if (lookAhead != 4) {
                  if (lookAhead != 5) {
                    throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(lookAhead)));
                  }
                  encodeContext.writeCodeword((char) 231);
                  encodeContext.nextMode = 5;
                } else {
                  encodeContext.writeCodeword((char) 240);
                  encodeContext.nextMode = 4;
                }
              } else {
                encodeContext.writeCodeword((char) 238);
                encodeContext.nextMode = 3;
              }
            } else {
              encodeContext.writeCodeword((char) 239);
              encodeContext.nextMode = 2;
            }
          } else {
            encodeContext.writeCodeword((char) 230);
            encodeContext.nextMode = 1;
          }
        } else if (b_2.s((char) codepoint)) {
          encodeContext.writeCodeword((char) 235);
          encodeContext.writeCodeword((char) (codepoint - 127));
          encodeContext.position++;
        } else {
          encodeContext.writeCodeword((char) (codepoint + 1));
          encodeContext.position++;
        }
        return;
    }
  }

  /**
   * Both inspectors expect an EnhanceService and throw ClassCastException for anything else.
   */
  @Override
  public int levelOf(Object obj) {
    return ((EnhanceService) obj).getLevel();
  }

  @Override
  public boolean checkActive(Object obj) {
    return ((EnhanceService) obj).isActive();
  }

  @Override
  public u6_2 findValueByNumber(int i) {
    switch (this.mode) {
      case 10:
        return AnimeResultViewModel.forNumber(i);
      default:
        return ColorPickerBinding.forNumber(i);
    }
  }

  // Packs up to four 6-bit values into up to three 8-bit characters.
  public static String packCodewords(StringBuilder buffer) {
    // Builds a 24-bit number from four 6-bit slots, missing slots counting as 0; values 1, 2, 3, 4
    // give 270532, split into the bytes 4, 32 and 196.
    int count = buffer.length();
    if (count != 0) {
      int sum =
          (buffer.charAt(0) << 18) + ((count >= 2 ? buffer.charAt(1) : 0) << 12) + ((count >= 3 ? buffer.charAt(2) : 0) << 6) + (count >= 4 ? buffer.charAt(3) : 0);
      char first = (char) ((sum >> 16) & 255);
      char second = (char) ((sum >> 8) & 255);
      char third = (char) (sum & 255);
      StringBuilder temp = new StringBuilder(3);
      temp.append(first);
      if (count >= 2) {
        temp.append(second);
      }
      if (count >= 3) {
        temp.append(third);
      }
      return temp.toString();
    }
    throw new IllegalStateException("StringBuilder must not be empty");
  }

  @Override
  public BitGrid render(String contents, int format, int width, int height, Map map) {
    AddStockPhotoCoroutine encoder;
    // Each listed format gets a fresh writer with a fixed variant argument and the same five
    // arguments; unlisted formats such as 10, 13 and 14 raise IllegalArgumentException naming the
    // format.
    switch (format) {
      case 1:
        encoder = new GridCodeWriter(1);
        break;
      case 2:
        encoder = new BarcodeWriter();
        break;
      case 3:
        encoder = new LinearCodeWriter(1);
        break;
      case 4:
        encoder = new LinearCodeWriter(2);
        break;
      case 5:
        encoder = new LinearCodeWriter(0);
        break;
      case 6:
        encoder = new MatrixCodeWriter(2);
        break;
      case 7:
        encoder = new ProductCodeWriter(1);
        break;
      case 8:
        encoder = new ProductCodeWriter(0);
        break;
      case 9:
        encoder = new PairedDigitWriter();
        break;
      case 11:
        encoder = new GridCodeWriter(3);
        break;
      case 12:
        encoder = new MatrixCodeWriter(4);
        break;
      case 15:
        encoder = new com.google.android.material.internal.b_2(15, 0);
        break;
      case 16:
        encoder = new ProductCodeWriter(2);
        break;
      case 0:
        throw null;
      default:
        throw new IllegalArgumentException("No encoder available for format ".concat(MessageBuilder.nameOf(format)));
    }
    return encoder.render(contents, format, width, height, map);
  }

  @Override
  public void run() {
  }

  @Override
  public int defaultPort() {
    return 443;
  }

  @Override
  public String toString() {
    // Modes 28 and 29 report fixed names; every other mode falls back to the Object form of class
    // name and hash.
    switch (this.mode) {
      case 28:
        return "EmptyAction";
      case 29:
        return "IdentityFunction";
      default:
        return super.toString();
    }
  }
}

package ads.autopublish;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.ErrorLogger;
import c3.MovableImageView;
import c3.PositionedTextView;
import theteacher.additionandsubstraction.R;

/**
 * Owns the image and text views placed in the game container, and scales them from the
 * background's resize percentage. Every per-index method silently does nothing until its array has
 * been created, and logs instead of throwing on failure.
 */
public final class GameGraphicsEngine {
	//. Referencias
	public final Activity activity;
	public final GameController game;
	//. Variables
	public RelativeLayout container;
	public View overlayView;
	public View placeholderView;
	public int imageCount;
	public int width, height;
	public MovableImageView[] imageViews;
	public int imageScale;
	public boolean imagesReady, imagesCreated;
	public int lastImageIndex;
	public int textCount;
	public PositionedTextView[] textViews;
	public boolean textsCreated;
	public int lastTextIndex;
	//--------------------------------------------------------------------------------------------------------------
	//::::::::::::::::::::::::::::
	//:::::::::: GENERAL ::::::::::
	//::::::::::::::::::::::::::::
	//Constructor
	public GameGraphicsEngine(GameController game, Activity activity, int containerId) {
		//. Inicializar variables
		this.game = game;
		// The container stays null if the lookup throws, so any later use is caught and logged by
		// the caller's own handler.
		this.container = null;
		this.placeholderView = null;
		this.imageCount = 0;
		this.width = 0;
		this.height = 0;
		this.imageViews = null;
		// The scale is a percentage. 100 keeps base sizes until loadBackground computes a value
		// from the container size.
		this.imageScale = 100;
		this.imagesReady = false;
		this.imagesCreated = false;
		// -1 means no view has been added yet. After creation it holds the last index that was
		// added successfully.
		this.lastImageIndex = -1;
		this.textCount = 0;
		this.textViews = null;
		this.textsCreated = false;
		this.lastTextIndex = -1;
		this.activity = activity;
		try {
			this.container = activity.findViewById(containerId);
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->Constructor", Log.getStackTraceString(exc));
		}
	}
	//::::::::::::::::::::::::::::::
	//:::::::::: BACKGROUND ::::::::::
	//::::::::::::::::::::::::::::::
	//.::::::::::::::::::: CARGAR FONDO DE PANTALLA ::::::::::::::::::::::
	public void loadBackground() {
		// The size is read from the live container, so this returns zeros and leaves imagesReady
		// false if it runs before layout has measured the view.
		View container = this.container;
		try {
			//. Obtener dimensiones pantalla
			this.width = container.getWidth();
			this.height = container.getHeight();
			//. Comprobar que el tamaño es válido
			if (width>0 && height>0) {
				//. Poner a true el flag de imágenes inicializadas
				this.imagesReady = true;
				//. Generar el escalado inicial de la imagen del fondo
				imaging.BitmapBuilder helper = new imaging.BitmapBuilder(this.activity);
				helper.setImg2Int(R.drawable.patron_juegos);
				// This scale is reused for every later scaleImage and scaleText call, so views
				// created before this call keep their unscaled base size until they are rescaled.
				this.imageScale = helper.getICalcResizeScale(this.width, this.height);
				//. Asignar Img al fondo
				BitmapDrawable background = helper.getImgDrawable();
				container.setBackground(background);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CalcularDimPantJuego", Log.getStackTraceString(exc));
		}
	}
	//:::::::::::::::::::::::::::::
	//:::::::::: IMAGES ::::::::::
	//:::::::::::::::::::::::::::::
	//.::::::::::::::::::::::: REDIMENSIONAR IMG ::::::::::::::::::::::::
	public void scaleImage(int imageIndex) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.imagesCreated && imageIndex<this.imageCount) {
				//. Escalar la imagen
				int width = this.imageViews[imageIndex].baseWidth * this.imageScale / 100;
				int height = this.imageViews[imageIndex].baseHeight * this.imageScale / 100;
				this.imageViews[imageIndex].resize(width, height);
				this.imageViews[imageIndex].setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambDimenMIV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::: REDIMENSIONAR TEXT ::::::::::::::::::::::::
	public void scaleText(int textIndex) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && textIndex<this.textCount) {
				//. Escalar el texto
				PositionedTextView textView = this.textViews[textIndex];
				// Unlike images, the scaled size is written back into baseWidth and baseHeight.
				// Calling this twice therefore compounds the scale: 100 at 150% becomes 150, then
				// 225.
				int width = textView.baseWidth * this.imageScale / 100;
				int height = textView.baseHeight * this.imageScale / 100;
				try {
					textView.baseWidth = width;
					textView.baseHeight = height;
					textView.getLayoutParams().width = width;
					textView.getLayoutParams().height = height;
					textView.requestLayout();
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibJuegos:MyTextView->CambDimen", Log.getStackTraceString(e));
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambDimenMIV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::: REDIMENSIONAR IMG CON ANCHO como Int ::::::::::::::::
	public void setImageSize(int imageIndex, int width) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.imagesCreated && imageIndex<this.imageCount) {
				//. Redimensionar la imagen, su alto en la proporción de la imagen
				this.imageViews[imageIndex].resize(width, this.imageViews[imageIndex].baseHeight * width / this.imageViews[imageIndex].baseWidth);
				this.imageViews[imageIndex].setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambDimenMIV", Log.getStackTraceString(exc));
		}
	}
	//:::::::::::::::::::::::::::::::::
	//:::::::::: TEXT ::::::::::
	//:::::::::::::::::::::::::::::::::
	//.::::::::::::::::::::::::::: CAMBIAR GRAVITY ::::::::::::::::::::::::::::
	public void centerText(int textIndex) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && textIndex<this.textCount) {
				//. Cambiar el Gravity
				TextView textView = this.textViews[textIndex];
				try {
					textView.setGravity(Gravity.CENTER);
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibJuegos:MyTextView->CambGravity", Log.getStackTraceString(e));
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambGravityMTV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::: CAMBIAR IMG DE FONDO ::::::::::::::::::::::::::
	public void setTextBackground(int textIndex, int drawableId) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && textIndex<this.textCount) {
				//. Cambiar el fondo y sus dimensiones
				PositionedTextView textView = this.textViews[textIndex];
				try {
					textView.setBackgroundResource(drawableId);
					// The base size is reset to the new drawable's intrinsic size. A later
					// scaleText starts from these values.
					textView.baseWidth = textView.getBackground().getIntrinsicWidth();
					textView.baseHeight = textView.getBackground().getIntrinsicHeight();
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibJuegos:MyTextView->CambImgFondo", Log.getStackTraceString(e));
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambImgFondoMTV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::::::::::::: CAMBIAR IMG :::::::::::::::::::::::::::
	public void setImageResource(int index, int resId) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.imagesCreated && index<this.imageCount) {
				//. Asignar imagen al imageView
				this.imageViews[index].changeImage(resId);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambImgMIV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::::::::::::: CAMBIAR IMG POR NOMBRE :::::::::::::::::::::::::::
	public void setImageName(String name, int index) {
		try {
			//. Comprobar si hay imageViews creados
			if (this.imagesCreated) {
				//. Cambiar imagen según el nombre que se le pase por parámetro
				if (index<this.imageCount && name!=null) {this.imageViews[index].changeImageByName(name);}
				else {this.imageViews[index].setVisibility(View.INVISIBLE);}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambImgMIV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::::::::::: SET PADDING :::::::::::::::::::::::::::::::::
	public void setTextPadding(int index, int start, int end) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && index<this.textCount) {
				//. Aplicar el padding
				View textView = this.textViews[index];
				try {textView.setPadding(start, 0, end, 0);} catch (Exception e) {ErrorLogger.logError("Error_MyLibJuegos:MyTextView->CambPadding", Log.getStackTraceString(e));}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambPaddingMTV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::::::::::::: SET IMG POS :::::::::::::::::::::::::::
	public void setImagePosition(int imageIndex, int marginStart, int screenPercentY, int orientation) {
		try {
			//. Comprobar si hay imageViews creados
			if (this.imagesCreated) {
				//. Cambiar la posición (con orientación 3 se mide desde el final del ancho)
				if(orientation==2) {
					if (imageIndex<this.imageCount) {this.imageViews[imageIndex].setPosition(marginStart, screenPercentY, orientation);}
				} else if(orientation==3) {
					if (imageIndex<this.imageCount) {
						// For orientation 3, the start offset is mirrored from the right edge.
						// With a container width of 1000, a margin of 20 and an image width of
						// 100, the position is 1000-20-100 = 880. This uses the unscaled
						// baseWidth.
						this.imageViews[imageIndex].setPosition(this.width - marginStart - this.getImageWidth(imageIndex), screenPercentY, orientation);
					}
				} else {
					if (imageIndex<this.imageCount) {this.imageViews[imageIndex].setPosition(marginStart, screenPercentY, orientation);}
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambPosMIV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::::: SET TEXT POS ::::::::::::::::::::::::::::
	public void setTextPosition(int index, int position, int percentY, int origin) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && index<this.textCount) {
				//. Asignar las posiciones a la variable del TextView
				PositionedTextView textView = this.textViews[index];
				// The Y percentage is stored even when origin matches none of the branches below,
				// and then the view is not moved.
				textView.posPercentY = percentY;
				//. Cambiar posición del componente con layout
				if (origin==1) {
					textView.posStart = position; textView.posEnd = 0;
					textView.setPosition(position, 0, percentY);
				} else if (origin==2) {
					textView.posStart = 0; textView.posEnd = position;
					// Origins 2 and 3 are handled identically here: both measure the position from
					// the end.
					textView.setPosition(0, position, percentY);
				} else if (origin==3) {
					textView.posStart = 0; textView.posEnd = position;
					textView.setPosition(0, position, percentY);
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambPosMTV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::::::: SET TEXT SCALE ::::::::::::::::::::::::::
	public void setTextSize(int textIndex, int size) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && textIndex<this.textCount && size>1) {
				//. Cambiar tamaño texto
				this.textViews[textIndex].setTextSize(size);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambTamTextoMTV", Log.getStackTraceString(exc));
		}
	}
	//.:::::::::::::::::::::::::::::: SET TEXT :::::::::::::::::::::::::::
	public void setText(String text, int textIndex) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated &&textIndex<this.textCount) {
				//. Cambiar texto
				this.textViews[textIndex].updateText(text);
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambTextoMTV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::: CAMBIAR FONT :::::::::::::::::::::::::::
	public void setTextFont(int textIndex) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated &&textIndex<this.textCount) {
				//. Cambiar la tipografía
				PositionedTextView textView = this.textViews[textIndex];
				try {
					// The typeface is loaded from assets on every call and is not cached.
					Typeface mFont = Typeface.createFromAsset(textView.context.getAssets(), "fonts/Quicksand-Medium.ttf");
					textView.setTypeface(mFont);
				} catch (Exception e) {
					ErrorLogger.logError("Error_MyLibJuegos:MyTextView->CambTipografia", Log.getStackTraceString(e));
				}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambTipografiaTV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::: SET IMG VISIBLE :::::::::::::::::::::::::::
	public void setImageVisible(int imageIndex, boolean visible) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.imagesCreated && imageIndex<this.imageCount) {
				//. Cambiar la visibilidad
				if (!visible) {this.imageViews[imageIndex].setVisibility(View.INVISIBLE);}
				else {this.imageViews[imageIndex].setVisibility(View.VISIBLE);}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambVisibleImgMIV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::: SET TEXT VISIBLE :::::::::::::::::::::::::::
	public void setTextVisible(int textIndex, boolean visible) {
		try {
			//. Comprobar que no se excede el tamaño del vector
			if (this.textsCreated && textIndex<this.textCount) {
				//. Cambiar la visibilidad
				if (!visible) {this.textViews[textIndex].setVisibility(View.INVISIBLE);}
				else {this.textViews[textIndex].setVisibility(View.VISIBLE);}
			}
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->CambVisibleImgMTV", Log.getStackTraceString(exc));
		}
	}
	//.::::::::::::::::::::::::: CREAR IMAGEVIEWS ::::::::::::::::::::::::::
	public boolean createImages() {
		boolean result = false;
		try {
			//. Dimensionar vector y crear los imageViews
			this.imageViews = new MovableImageView[this.imageCount];
			for (int i=0; i<this.imageCount; i++) {
				//. Crear imageView
				this.imageViews[i] = new MovableImageView(activity);
				// This self-listener is replaced a few lines below by the indexed listener. Only
				// the last listener set is kept.
				this.imageViews[i].setOnClickListener(this.imageViews[i]);
				//. Asignar img por defecto al contenido
				this.imageViews[i].changeImage(R.drawable.bt_exit);
				//. Añadir imagen al RelativeLayout
				this.container.addView(this.imageViews[i]);
				this.lastImageIndex = i;
				//. Añadir el listener
				this.imageViews[i].setOnClickListener(new c3.IndexedClickListener(this, 0));
			}
			//. Fin de la generación de las imágenes
			result = true;
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->GenerarMIV", Log.getStackTraceString(exc));
		}
		return result;
	}
	//.::::::::::::::::::::::::: CREAR TEXTOS ::::::::::::::::::::::::::
	public boolean createTexts() {
		boolean result = false;
		try {
			//. Dimensionar vector y crear los textViews
			this.textViews = new PositionedTextView[this.textCount];
			for (int i=0; i<this.textCount; i++) {
				//. Crear textView
				this.textViews[i] = new PositionedTextView(activity, null);
				this.textViews[i].context = activity;
				this.textViews[i].setOnClickListener(this.textViews[i]);
				//. Añadir textView al RelativeLayout
				this.container.addView(this.textViews[i]);
				this.lastTextIndex = i;
				//. Añadir el listener
				this.textViews[i].setOnClickListener(new c3.IndexedClickListener(this, 1));
			}
			//. Fin de la generación de los Textos
			result = true;
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->GenerarMTV", Log.getStackTraceString(exc));
		}
		return result;
	}
	//::::::::::::::::::::::::::::
	//:::::::::: PUBLIC FUNCTIONS ::::::::::
	//::::::::::::::::::::::::::::
	//.::::::::::::::::::::: INICIALIZAR JUEGOS ::::::::::::::::::::::::::
	public boolean init(int imageCount, int textCount) {
		boolean result;
		try {
			//. Guardar el número de imageViews y textViews
			this.imageCount = imageCount;
			this.textCount = textCount;
			//. Borrar todas las vistas del contenedor
			this.container.removeAllViews();
			//. Obtener dimensiones de la pantalla y generar la imagen de fondo
			this.loadBackground();
			//. Generar images views
			if (this.imagesReady) {
				// Creation only happens once the container has a real size. Otherwise both created
				// flags keep their previous values.
				this.imagesCreated = this.createImages();
				this.textsCreated = this.createTexts();
			}
			//. Fin
			result = this.imagesReady;
		} catch (Exception exc) {
			ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->IniMG", Log.getStackTraceString(exc));
			result = false;
		}
		return result;
	}
	//.:::::::::::::::::::::::: OBTENER WIDTH/HEIGHT ::::::::::::::::::::::::::
	public int getWidth() {return this.width;}
	public int getHeight() {return this.height;}
	//.::::::::::::::::::::::: OBTENER IMAGEVIEWWIDTH/HEIGHT ::::::::::::::::::::::::::
	public int getImageWidth(int index) {
		// -1 is returned when no view exists at the index or the lookup fails.
		int value = -1;
		try {if (this.imagesCreated && index<this.imageCount) {value = this.imageViews[index].baseWidth;}} catch (Exception exc) {ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->ObtDimenMIVX", Log.getStackTraceString(exc));}
		return value;
	}
	public int getImageHeight(int index) {
		int value = -1;
		try {if (this.imagesCreated && index<this.imageCount) {value = this.imageViews[index].baseHeight;}} catch (Exception exc) {ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->ObtDimenMIVY", Log.getStackTraceString(exc));}
		return value;
	}
	//.::::::::::::::::::::::: OBTENER TEXTVIEWWIDTH/HEIGHT ::::::::::::::::::::::::::
	public int getTextWidth(int index) {
		int value = -1;
		try {if (this.textsCreated && index<this.textCount) {value = this.textViews[index].baseWidth;}} catch (Exception exc) {ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->ObtDimenMIVX", Log.getStackTraceString(exc));}
		return value;
	}
	public int getTextHeight(int index) {
		int value = -1;
		try {if (this.textsCreated && index<this.textCount) {value = this.textViews[index].baseHeight;}} catch (Exception exc) {ErrorLogger.logError("Error_MyLibJuegos:MotorGraficoJuegos->ObtDimenMTVY", Log.getStackTraceString(exc));}
		return value;
	}
	//.:::::::::::::::::::::::: MODIFICAR ESCALADO EXTERNAMENTE ::::::::::::::::::::::::::
	public void setScale(int scale) {if (scale>10 && scale<500) {
		this.imageScale = scale;
	}}
}

package ads.autopublish;

import app.http.client.HttpDownloader;

public final class ListenerAdapter extends HttpDownloader {
	//. Indica la operación realizada por el listener
	public final int switchLabel;
	//. Cargador de elementos asociado al listener
	public final ElementConfigLoader loader;
	//--------------------------------------------------------------------------------------------------------------
	public ListenerAdapter(ElementConfigLoader loader, int typeListener) {
		this.switchLabel = typeListener;
		this.loader = loader;
	}
	//------------------------------------------------------------------------------------------------------------
	@Override
	public void onFinished(final int result) {
		switch(this.switchLabel) {
		case 0:
			// Result 5 or any negative result ends the download. Other values leave the flag set.
			if (result==5 || result<0) {
				//. Poner a false el flag de descarga en curso
				this.loader.downloading = false;
				//. Si la ruta corresponde a una Img, decrementar el contador de elementos Img
				if (this.path.indexOf("Img")>0) {this.loader.imageCount -= 1;}
			}
			break;
		default:
			if (result==5 || result<0) {this.loader.downloading = false;}
			break;
		}
	}
}

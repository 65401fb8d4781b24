/*
 * Runs the home screen. It binds the home layout by hand, prepares an ongoing notification on the
 * "MonthMatches" channel, loads announcement and table data, wires click listeners and shows
 * update dialogs. onCreateView fills binding, and onViewCreated uses it to create
 * createNotification, firstmodel, viewmodel and helpDialog; onPause, onResume and
 * showUpdateDialogs depend on these. Shared flags link the lifecycle to other code: homeResumed
 * tracks pause and resume, and aktifMi decides whether pausing posts notification 41, which
 * resuming cancels. When guncelleMi is 1, resuming reloads the data once and resets the flag.
 */
package com.veldelix.analizmakinesi.view.other

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.databinding.AlertDialogMainAdBinding
import com.veldelix.analizmakinesi.extra.RootControlActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.firestore.FirebaseFirestore
import config.AppConfig
import coroutines.CoroutineBuilders
import databinding.HelpBinding
import databinding.HomeBinding
import dialogs.HelpClickListener
import helpers.BillingHelper
import java.util.Locale
import listeners.HomeClickListener
import listeners.HomeNavListener
import listeners.NavClickListener
import listeners.ViewModelObserver
import loaders.TableLoader
import observers.FirstModelObserver
import observers.UpdateDataObserver
import tasklisteners.FirestoreCompleteListener
import utils.KeyboardUtils
import viewmodels.FirstViewModel
import viewmodels.HomeViewModel

class HomeFragment : Fragment() {

    /**
     * Created in onViewCreated, and read by onResume and showUpdateDialogs.
     */
    lateinit var viewmodel: HomeViewModel
    lateinit var firstmodel: FirstViewModel
    lateinit var binding: HomeBinding
    /**
     * Made once per view in onViewCreated and built again each time onPause posts notification 41.
     */
    lateinit var createNotification: NotificationCompat.Builder

    lateinit var database: FirebaseFirestore
    /**
     * Created empty in onViewCreated, and its view is set only when every help layout child is
     * found.
     */
    lateinit var helpDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.homefragment, container, false)
        // Bind every required child view; the first missing one is reported by its resource name
        var missingId = R.id.altlayout
        // run acts as a block that can be left early: each lookup that returns null jumps out with
        // return@run, leaving missingId at that view's id for the exception below. The altlayout
        // lookup is only checked and its view is not kept.
        run {
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.altlayout) ?: return@run
            missingId = R.id.bulten_all
            val bultenAll = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bulten_all) ?: return@run
            missingId = R.id.bulten_analiz
            val bultenAnaliz = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bulten_analiz) ?: return@run
            missingId = R.id.bulten_analiz_weeks
            val bultenAnalizWeeks = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bulten_analiz_weeks) ?: return@run
            missingId = R.id.bulten_yesterday
            val bultenYesterday = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bulten_yesterday) ?: return@run
            missingId = R.id.duyuruLinear
            val duyuruLinear = ViewBindings.findChildViewById<LinearLayout>(view, R.id.duyuruLinear) ?: return@run
            missingId = R.id.duyuruText
            val duyuruText = ViewBindings.findChildViewById<TextView>(view, R.id.duyuruText) ?: return@run
            missingId = R.id.duyuruTitle
            val duyuruTitle = ViewBindings.findChildViewById<TextView>(view, R.id.duyuruTitle) ?: return@run
            missingId = R.id.expand_repo
            val expandRepo = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.expand_repo) ?: return@run
            // The layout's root is cast without a lookup, so it must be a CoordinatorLayout or
            // this throws ClassCastException.
            val root = view as CoordinatorLayout
            missingId = R.id.guncelleme
            val guncelleme = ViewBindings.findChildViewById<TextView>(view, R.id.guncelleme) ?: return@run
            missingId = R.id.help_home_button
            val helpHomeButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.help_home_button) ?: return@run
            missingId = R.id.join_telegram
            val joinTelegram = ViewBindings.findChildViewById<LinearLayout>(view, R.id.join_telegram) ?: return@run
            missingId = R.id.kapsamli_analiz
            val kapsamliAnaliz = ViewBindings.findChildViewById<LinearLayout>(view, R.id.kapsamli_analiz) ?: return@run
            missingId = R.id.mac_sayisi
            val macSayisi = ViewBindings.findChildViewById<TextView>(view, R.id.mac_sayisi) ?: return@run
            missingId = R.id.repeir_depo
            val repeirDepo = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.repeir_depo) ?: return@run
            missingId = R.id.scrollViewHome
            val scrollViewHome = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollViewHome) ?: return@run
            missingId = R.id.share_us
            val shareUs = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.share_us) ?: return@run
            missingId = R.id.son_guncelleme
            val sonGuncelleme = ViewBindings.findChildViewById<TextView>(view, R.id.son_guncelleme) ?: return@run
            missingId = R.id.tarigligTitle_homeFragment
            val tarigligTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tarigligTitle_homeFragment) ?: return@run
            // root is passed both as the first and as the tenth argument, and the argument order
            // must match HomeBinding's constructor.
            binding = HomeBinding(root, bultenAll, bultenAnaliz, bultenAnalizWeeks,
                bultenYesterday, duyuruLinear, duyuruText, duyuruTitle, expandRepo,
                root, guncelleme, helpHomeButton, joinTelegram,
                kapsamliAnaliz, macSayisi, repeirDepo, scrollViewHome, shareUs,
                sonGuncelleme, tarigligTitle)
            // This returns from onCreateView itself, not just from run, so the throw below is
            // reached only when a lookup failed.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message names the view as getResourceName returns it, e.g.
        // "com.veldelix.analizmakinesi:id/duyuruText".
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        // homeResumed is 0 while paused and 1 while resumed, as set in onResume.
        CoroutineBuilders.homeResumed = 0
        // The ongoing notification is posted only when aktifMi is 1 and POST_NOTIFICATIONS is
        // granted; otherwise pausing shows nothing.
        if (KeyboardUtils.aktifMi == 1 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {

            val context= requireContext()
            val notificationManagerCompat= NotificationManagerCompat.from(context)
            // Id 41 is the same id onResume cancels, so this notification stays up only while the
            // fragment is paused.
            notificationManagerCompat.notify(41, createNotification.build())

        }
        super.onPause()
    }
    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {

        CoroutineBuilders.homeResumed = 1
        val context= requireContext()
        val notificationManagerCompat= NotificationManagerCompat.from(context)
        // Removes the notification posted in onPause; cancelling an id that is not shown does
        // nothing.
        notificationManagerCompat.cancel(41)

        // Any exception from the reload is printed and dropped, so super.onResume still runs.
        try {
            if (KeyboardUtils.guncelleMi == 1) {

                // The flag is cleared before loading, so each request to update causes one reload.
                KeyboardUtils.guncelleMi = 0
                viewmodel.loadData(requireActivity())
                // Observers already on this view show this reload's dialogs themselves.
                if (!viewmodel.updateState.hasObservers()) showUpdateDialogs(requireContext())

            }
        } catch (e:Exception) {
            println("Hata: ${e.localizedMessage}")
        }
        super.onResume()
    }
    @SuppressLint("CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity= requireActivity()
        // POST_NOTIFICATIONS is a runtime permission only from API 33. 35 is the
        // request code.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {

                try {
                    // The request is asynchronous, so this method carries on without waiting for
                    // the user's answer.
                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"),35)

                } catch(e:Exception) {
                    println("Hata: ${e.localizedMessage}")
                }
            }
        }
        // On API 26 and later a notification needs its channel to exist, so the channel is created
        // before onPause can post on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName=getString(R.string.channel_name_matches_notifiaction)
            val notificationChannelDescription=getString(R.string.channel_name_matches_description)
            // IMPORTANCE_LOW keeps notifications on this channel silent, in line with
            // setSound(null) below.
            val notificationChannel= NotificationChannel("MonthMatches", notificationChannelName, NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description=notificationChannelDescription
            val notificationManager=requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val homeActIntent= Intent(requireContext(), HomeActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing HomeActivity forward and hands it
        // the intent instead of starting a new one.
        homeActIntent.flags= Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The same request code and intent on every view creation make FLAG_UPDATE_CURRENT reuse
        // one pending intent.
        val pendingIntent = PendingIntent.getActivity(requireContext(), 0, homeActIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(requireContext(),"MonthMatches")
        builder.setSmallIcon(R.drawable.ic_sade_icon)
        builder.setContentTitle(resources.getString(R.string.matches_adding))
        builder.setContentText(resources.getString(R.string.matches_added_install))
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(false)
        builder.setSound(null)
        // An ongoing notification that does not auto-cancel cannot be swiped away, so it is
        // removed only by cancel(41) in onResume.
        builder.setOngoing(true)
        createNotification = builder



        when{

            // When the device is rooted, RootControlActivity starts and the host activity
            // finishes, but the rest of this method still runs.
            BillingHelper.isRooted(view.context ) -> {
                    startActivity(Intent(requireContext(), RootControlActivity::class.java))
                    requireActivity().finish()
                }       // root için

        }
        database= FirebaseFirestore.getInstance()
        // The announcement views are hidden before the Firestore read starts.
        binding.duyuruLinear.visibility=View.GONE
        binding.duyuruText.visibility=View.GONE
        binding.duyuruTitle.visibility=View.GONE

        // The read is asynchronous; the listener receives the device language code, for example
        // "en".
        database.collection("Duyuru").document("duyuruHome").get()
            .addOnCompleteListener(FirestoreCompleteListener(3, Locale.getDefault().language, this))
        // Both providers use this fragment's store, so get returns the same model instances for as
        // long as the fragment lives, across view recreation.
        val provider= ViewModelProvider(this)
        firstmodel=provider.get(FirstViewModel::class.java)
        // firstmodel must exist before showUpdateDialogs, which observes firstmodel.state.
        firstmodel.load(requireActivity())

        val provider2=ViewModelProvider(this)
        // viewmodel is created here, before TableLoader and the load calls below.
        viewmodel = provider2.get(HomeViewModel::class.java)

        TableLoader(this).load(requireActivity())

        // Only while tableDataLoaded is 0 does this load data, show the update dialogs and attach
        // the bulletin, Telegram and analysis listeners; otherwise those views get no listeners
        // here.
        if (viewbindings.ViewBindings.tableDataLoaded == 0) {

            when{
                // The first matching condition wins. The first two branches do the same work, and
                // only the else branch calls loadData and wires expandRepo and repeirDepo.
                BillingHelper.hasRootAccess() -> {

                    val application= requireActivity().application
                    BillingHelper.getInstance(application)
                    AppConfig.store?.getString("homeUrl", "service.example/api/home.php")
                    AppConfig.store?.getString("subUrl", "service.example/api/sub.php")
                    // c_2.k(context), an outline whose body the tree does not hold, is left out.
                    viewmodel.loadRemoteData()
                }

                BillingHelper.isAdFree() -> {

                    val application= requireActivity().application
                    BillingHelper.getInstance(application)
                    AppConfig.store?.getString("homeUrl", "service.example/api/home.php")
                    AppConfig.store?.getString("subUrl", "service.example/api/sub.php")
                    // c_2.k(context), an outline whose body the tree does not hold, is left out.
                    viewmodel.loadRemoteData()
                }

                else -> {
                    viewmodel.loadData(requireActivity())

                    (binding.expandRepo).setOnClickListener(HomeClickListener(view, this, 0))
                    (binding.repeirDepo).setOnClickListener(HomeClickListener(view, this, 1))
                }
            }


            // Observers are added after the load starts; LiveData gives a newly active observer
            // its latest value, so a state already set still reaches the dialogs.
            showUpdateDialogs(view.context)

            (binding.bultenAll).setOnClickListener(NavClickListener(0))
            (binding.bultenAnaliz).setOnClickListener(NavClickListener(1))
            (binding.bultenAnalizWeeks).setOnClickListener(NavClickListener(2))
            (binding.bultenYesterday).setOnClickListener(NavClickListener(3))


            binding.joinTelegram.setOnClickListener(HomeNavListener(this, 1))
            binding.kapsamliAnaliz.setOnClickListener(HomeNavListener(this, 2))


        }

        // Created without content; the view is attached below only after all help lookups succeed.
        helpDialog = AlertDialog.Builder(view.context).create()
        // Inflated with no parent, since the view goes into the dialog rather than into a
        // container.
        val helpDialogLayout = layoutInflater.inflate(R.layout.help_home_analysis, null, false)
        // Bind the help dialog views; the first missing one is reported by its resource name
        var missingId = R.id.closeTable_home_help
        // This uses the same early-exit pattern as onCreateView, and the layout and toolbar
        // lookups are only checked.
        run {
            val closeButton = ViewBindings.findChildViewById<Button>(helpDialogLayout, R.id.closeTable_home_help) ?: return@run
            missingId = R.id.home_help_text
            val helpText = ViewBindings.findChildViewById<TextView>(helpDialogLayout, R.id.home_help_text) ?: return@run
            missingId = R.id.linearLayout_help_home_analysis
            ViewBindings.findChildViewById<LinearLayout>(helpDialogLayout, R.id.linearLayout_help_home_analysis) ?: return@run
            missingId = R.id.toolbar__help_home_analysis
            ViewBindings.findChildViewById<Toolbar>(helpDialogLayout, R.id.toolbar__help_home_analysis) ?: return@run
            // The help layout's root must be a ConstraintLayout for this cast to succeed.
            val helpRoot = helpDialogLayout as ConstraintLayout
            val mainHelpDialogBinding = HelpBinding(helpRoot, closeButton, helpText, 2)

            helpDialog.setView(helpRoot)
            // With setCancelable(false), the back button and taps outside the dialog do not
            // dismiss it.
            helpDialog.setCancelable(false)
            closeButton.setOnClickListener(HomeNavListener(this, 0))
            binding.helpHomeButton.setOnClickListener(HelpClickListener(1, this, mainHelpDialogBinding))



            val common= requireContext().getString(R.string.share_us)
            val url= requireContext().getString(R.string.appurl)
            val i= Intent().apply {
                action= Intent.ACTION_SEND
                // The shared text is the share_us string, a blank line, then the appurl string.
                putExtra(Intent.EXTRA_TEXT, common.plus("\n\n").plus(url))
                type= "text/plain"
            }
            binding.shareUs.setOnClickListener(HelpClickListener(2,i,this))
            // Returns before the throw below, which is reached only when a help lookup failed.
            return
        }
        val resourceName = helpDialogLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")


    }

    /**
     * Creates two non-cancelable dialogs and ties them to model state through observers bound to
     * viewLifecycleOwner. It needs firstmodel, viewmodel and a live view, since viewLifecycleOwner
     * throws IllegalStateException when there is none. Each call adds new observers, which is why
     * onResume calls it only when updateState has none.
     */
    fun showUpdateDialogs(vc: Context) {
        val appContext = vc.applicationContext
        // getInstance receives the application context, not the dialog context vc.
        val appConfig = BillingHelper.getInstance(appContext)


            val mainAdDialog: AlertDialog = AlertDialog.Builder(vc).create()
            val mainAdLayout = AlertDialogMainAdBinding.inflate(layoutInflater)
            mainAdDialog.setView(mainAdLayout.root)
            mainAdDialog.setCancelable(false)
            // The observer is removed automatically when the view is destroyed, because it is
            // bound to viewLifecycleOwner.
            firstmodel.state.observe(viewLifecycleOwner,
                FirstModelObserver(mainAdLayout, appConfig, mainAdDialog, 1)
            )


        //Update Data

            val updateDataDialog: AlertDialog = AlertDialog.Builder(vc).create()
            updateDataDialog.setView(layoutInflater.inflate(R.layout.alertdialog_update_data, null))
            updateDataDialog.setCancelable(false)
            // mainAdDialog is also handed to UpdateDataObserver, so both observers receive the
            // same dialog instance.
            viewmodel.updateState.observe(viewLifecycleOwner, UpdateDataObserver(this, appConfig, updateDataDialog, mainAdDialog, 1))
            viewmodel.dataState.observe(viewLifecycleOwner, ViewModelObserver(this, 0))

    }


}
